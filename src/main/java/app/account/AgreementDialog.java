/*
 * Opens a WebView dialog for a legal page on the main thread. The static shown field links
 * successive calls: each post checks it before building, and the close button dismisses whatever
 * it holds.
 */
package app.account;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.WebViewConfigUtil;

/**
 * Shows the user agreement (type 0), the privacy policy (1) or the GDPR page (2) in a WebView
 * dialog. While one is open a second post is ignored, since a link tap can post twice.
 */
public final class AgreementDialog {

    /**
     * Indexed by type, so type must be 0, 1 or 2; any other value throws when the title is set.
     */
    private static final String[] TITLES = {"aw_user_agreement", "aw_privacy_tactics", "aw_eu_gdpr"};
    private static AwDialog shown;

    public static void postAgreementDialog(Activity activity, int type, String url) {
        // The empty-url check, the build and the assignment to shown all run inside one
        // main-looper task. Two quick posts are therefore handled in order, and the second sees
        // the first dialog as showing.
        MainLooper.getInstance().post(() -> {
            if (Kits.Empty.check(url) || (shown != null && shown.isShowing())) {
                return;
            }
            DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_agreement", AgreementDialog.class.getName());
            builder.width = DensityUtil.dp2px(340);
            builder.themeResId = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
            AwDialog dialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_close"), v -> shown.dismiss()).build();
            // Set before show, so the close listener above, which reads shown only at click time,
            // dismisses this dialog.
            shown = dialog;
            TextView title = dialog.findViewById(ResourceUtil.getId(activity, "title_text"));
            title.setText(ResourceUtil.getString(TITLES[type]));
            WebView webView = dialog.findViewById(ResourceUtil.getId(activity, "webView"));
            WebViewConfigUtil.setWebViewConfig(webView);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
            dialog.show();
        });
    }
}
