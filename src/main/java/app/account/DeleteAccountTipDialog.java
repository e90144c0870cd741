/*
 * First step of account deletion: a tip dialog with close and next buttons that the back key
 * cannot close. Next opens a new DeleteAccountDialog confirm step and then closes this tip.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.ui.AwDialog;
import app.ui.DialogBuilder;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SendVerifyCodeUtil;

public final class DeleteAccountTipDialog {

    public AwDialog dialog;

    public DeleteAccountTipDialog() {
    }

    public final void showDeleteTip() {
        Activity activity = AwInSDK.mActivity;
        // Width starts at 320 dp and becomes 340 in landscape before conversion to pixels.
        int width;
            width = 320;
            // Closes a dialog this instance showed before, so repeated calls do not stack tips.
            AwDialog currentDialog = this.dialog;
            if (currentDialog != null) {
                currentDialog.dismiss();
            }

            if (Constants.IS_LANDSCAPE) {
                width = 340;
            }

            DataCenterReportPresent.eventReport("app_delete_account");
            View.OnClickListener closeListener = this::dismissDialog;
            View.OnClickListener nextListener = this::onNextClick;
            DialogBuilder builder = new DialogBuilder(activity, "aw_delete_account_tip_dialog", DeleteAccountTipDialog.class.getName());
            builder.width = DensityUtil.dp2px(width);
            currentDialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_close"), closeListener).setClickListener(ResourceUtil.getId(activity, "tv_next"), nextListener).build();
            currentDialog.show();
            this.dialog = currentDialog;
            // Swallow the back key so the dialog cannot be dismissed with it
            DialogInterface.OnKeyListener keyListener = (dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK;
            this.dialog.setOnKeyListener(keyListener);
            // As in the confirm step, the next button is passed to SendVerifyCodeUtil with its
            // label, an opening-parenthesis prefix and 31.
            TextView tv_next = this.dialog.findViewById(ResourceUtil.getId(activity, "tv_next"));
            SendVerifyCodeUtil code = new SendVerifyCodeUtil(tv_next);
            String nextLabel = ResourceUtil.getString("aw_delete_next");
            code.send(nextLabel + "(", nextLabel, 31);



    }

    /**
     * Each tap creates a new DeleteAccountDialog, so the confirm step never reuses an earlier
     * instance's dialog.
     */
    public final void onNextClick(View view) {
        (new DeleteAccountDialog()).showConfirmDialog();
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

    /**
     * Dismisses without clearing the field, so a later showDeleteTip call dismisses it again.
     */
    public final void dismissDialog(View v) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }
}
