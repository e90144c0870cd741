/*
 * Shows an exit confirmation dialog and reports its show, cancel and confirm events. Cancel
 * dismisses the dialog and calls the listener's onCancel. Confirm dismisses it, calls onSuccess
 * and then ends the process with System.exit(0).
 */
package app.account;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.zalnovio.sdk.callback.ExitListener;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.ResourceUtil;

import app.ui.AwDialog;
import app.ui.DialogBuilder;

public final class ExitDialog {

    public AwDialog dialog;

    public final void show(Activity activity, final ExitListener exitListener) {
        // Fast repeat calls are dropped before anything is reported or built.
        if (ClickUtils.isFastClick()) return;

        if (dialog != null) {
            dialog.dismiss();
        }

        DataCenterReportPresent.eventReport("app_exit_show");

        DialogBuilder builder = new DialogBuilder(activity, "aw_dialog_exit_game", ExitDialog.class.getName());
        builder.windowWidth = DensityUtil.dp2px(320);

        dialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_cancel"), v -> onCancelClick(exitListener, v))
                .setClickListener(ResourceUtil.getId(activity, "tv_confirm"), v -> onConfirm(exitListener, v)).build();

        dialog.show();

        // The back key is consumed, so only the two buttons close the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // 监听返回按钮
            return keyCode == KeyEvent.KEYCODE_BACK;
        });

    }

    public final void onCancelClick(ExitListener exitListener, View view) {
        DataCenterReportPresent.eventReport("app_exit_cancel");
        if (dialog != null) {
            dialog.dismiss();
        }
        // exitListener must be non-null, since both handlers call it without a check.
        exitListener.onCancel();
    }

    public final void onConfirm(ExitListener exitListener, View view) {
        DataCenterReportPresent.eventReport("app_exit_yes");

        if (dialog != null) {
            dialog.dismiss();
        }
        exitListener.onSuccess();
        // Runs as soon as onSuccess returns, so work the listener posts to the looper or runs on
        // other threads does not get to finish.
        System.exit(0);
    }

}
