/*
 * Shows a full-screen web page dialog that the back key cannot close. showOnMainThread builds a
 * new instance on the main looper. showAuthDialog sizes the dialog to the real screen and sets up
 * the web view with a JsBridge interface and a ProgressWebChromeClient. It then loads the page
 * behind the shared progress dialog. Dismissing the dialog saves the SDK config, starts the
 * permission setup and reports the agree event, so those steps follow every dismissal.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.account2.JsBridge;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.ContextUtil;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.PermissionsUtil;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.WebViewConfigUtil;

public final class SouthAsiaAuthDialog {

    public AwDialog dialog;
    /**
     * Refresh animation, loaded on the first refresh tap and reused after that.
     */
    public Animation animation;

    public SouthAsiaAuthDialog() {
    }

    /**
     * Each call builds a fresh instance on the main looper, so dialog starts null and the dismiss at
     * the top of showAuthDialog has nothing to close.
     */
    public static void showOnMainThread(final Activity activity, final SdkConfigBean.DataBean config) {

        MainLooper.getInstance().post(new Runnable() {
            public final void run() {
                (new SouthAsiaAuthDialog()).showAuthDialog(activity, config);
            }
        });
    }

    public final void showAuthDialog(final Activity activity, SdkConfigBean.DataBean config) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

        // Nothing is shown when the activity or the application is destroyed, so the dismiss steps
        // below never run in that case.
        if (!ContextUtil.isDestroy(activity) && !ContextUtil.isDestroy(AwInSDK.mApplication)) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wmManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            // Real metrics include the system bar areas, so the dialog spans the whole display in
            // pixels.
            wmManager.getDefaultDisplay().getRealMetrics(dm);
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int themeResId = ResourceUtil.getStyleId(activity, "NullAnimationDialog");
            DialogBuilder builder = new DialogBuilder(activity, "aw_south_asia_auth", SouthAsiaAuthDialog.class.getName());
            builder.width = screenWidth;
            builder.height = screenHeight;
            builder.themeResId = themeResId;
            currentDialog = builder.setClickListener(ResourceUtil.getId(activity, "iv_close"), this::dismissDialog).build();
            currentDialog.show();
            this.dialog = currentDialog;
            // Swallow the back key so the dialog cannot be dismissed with it
            DialogInterface.OnKeyListener listener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK;
            this.dialog.setOnKeyListener(listener);
            final WebView webView = this.dialog.findViewById(ResourceUtil.getId(activity, "webView"));
            final ImageView refreshView = this.dialog.findViewById(ResourceUtil.getId(activity, "refresh_view"));
            TextView titleText = this.dialog.findViewById(ResourceUtil.getId(activity, "title_text"));
            ProgressBar progressBar = this.dialog.findViewById(ResourceUtil.getId(activity, "pb"));
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            // Hidden until ProgressWebChromeClient sees progress 100, so a half-loaded page is not
            // shown.
            webView.setVisibility(View.INVISIBLE);
            WebViewConfigUtil.setWebViewConfig(webView);
            // Page scripts reach JsBridge under the name awsdk.
            webView.addJavascriptInterface(new JsBridge(activity), "awsdk");

            webView.setWebChromeClient(new ProgressWebChromeClient(progressBar, webView, titleText));
            refreshView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    // The animation start is posted to the refresh view's queue, while the reload
                    // is requested at once.
                    refreshView.post(new Runnable() {
                        public final void run() {
                            if (animation == null) {
                                animation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "aw_anim_refresh"));
                            }

                            refreshView.startAnimation(animation);
                        }
                    });
                    if (webView != null) {
                        webView.reload();
                    }

                }
            });
            // Runs on every dismissal, including the close button, so saving the config and the
            // permission setup happen whenever the page is closed.
            DialogInterface.OnDismissListener dismissListener = (dialog) -> {
                SPUtils.saveSdkConfig(config);
                PermissionsUtil.initPermission(activity);
                DataCenterReportPresent.eventReport("app_notice_agree");
            };
            this.dialog.setOnDismissListener(dismissListener);
            webView.loadUrl("https://auth.example/vncert");
            // Shown after loadUrl; ProgressWebChromeClient closes it when progress reaches 100.
            ProgressDialogUtil.getInstance().show();
            LogTool.e("url:https://auth.example/vncert");
        }

    }

    public final void dismissDialog(View v) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }
}
