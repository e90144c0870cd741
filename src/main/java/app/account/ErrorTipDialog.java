/*
 * Shows a tip dialog on the main thread that can replace the layout's title and message with the
 * given ones. The back key is swallowed, so the regain button is the dialog's only close control.
 */
package app.account;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;

import app.ui.AwDialog;
import app.ui.DialogBuilder;

public final class ErrorTipDialog {

    public AwDialog dialog;
    /**
     * Read when the instance is created, which showOnMainThread does inside the posted task, so
     * the activity current at run time is used.
     */
    public final Activity activity = AwInSDK.mActivity;

    public static void showOnMainThread(String title, String message){
        MainLooper.getInstance().post(() -> new ErrorTipDialog().showDialog(title, message));
    }

    public final void showDialog(String title, String message){
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        DialogBuilder builder = new DialogBuilder(activity, "aw_tip_base_dialog", ErrorTipDialog.class.getName());
        builder.width = DensityUtil.dp2px(320);
        this.dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_regain"), this::onRegainClick).build();
        this.dialog.show();
        TextView regainTitle = dialog.findViewById(ResourceUtil.getId(activity, "aw_tip_base_title"));
        // When Kits.Empty.check reports the title empty, the layout's own title text is kept; the
        // message below is handled the same way.
        if (!Kits.Empty.check(title)) {
            regainTitle.setText(title);
        }
        TextView tipView = dialog.findViewById(ResourceUtil.getId(activity, "error_tip"));
        if (!Kits.Empty.check(message)) {
            tipView.setText(message);
        }
        // Swallow the back key so the dialog cannot be dismissed with it
        this.dialog.setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * The only close path besides code elsewhere calling dismiss, since the back key is consumed.
     */
    public final void onRegainClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
