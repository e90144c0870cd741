/*
 * Second step of account deletion: a confirm dialog whose delete button sends the signed log-off
 * request. showConfirmDialog builds the dialog with back and delete buttons and blocks the back
 * key. onDeleteClick is static, so the request uses only the stored token and base parameters, not
 * this instance. The result goes to DeleteResultCallback, with the shared progress dialog shown
 * while the request runs.
 */
package app.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.DensityUtil;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.SendVerifyCodeUtil;

import ads.report.DeleteResultCallback;
import app.ui.AwDialog;
import app.ui.DialogBuilder;

import java.util.HashMap;

public final class DeleteAccountDialog {

   public AwDialog dialog;

   public DeleteAccountDialog() {
   }

   public static void onDeleteClick(View view) {
      DataCenterReportPresent.eventReport("app_delete_account_2rd_success");
      HashMap paramMap = HttpUtil.getBaseParamsMap();
       paramMap.put("token", SPUtils.getToken());
         // The sign argument is evaluated before put, so it hashes the key-sorted map without the
         // sign itself, with the app key appended. The token must be added first for the sign to
         // cover it.
         paramMap.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(paramMap)) + Constants.APP_KEY));

       ProgressDialogUtil.getInstance().show();
       // The call passes through the API transformer and then the scheduler before
       // DeleteResultCallback subscribes.
       Api.getApiService().accountLogOff(paramMap).compose(
              XApi.getApiTransformer()).compose(
                              XApi.getScheduler()).subscribe(new DeleteResultCallback());
   }

   public final void showConfirmDialog() {
       Activity activity = AwInSDK.mActivity;
       AwDialog currentDialog;
           // A dialog left from an earlier call on this instance is closed before a new one is
           // built, and the field is then overwritten.
           if (this.dialog != null) {
               currentDialog = this.dialog;
               currentDialog.dismiss();
           }


           int width;
           // Width in dp before conversion: 340 in landscape, 320 otherwise.
           if (Constants.IS_LANDSCAPE) {
               width = 340;
           } else {
               width = 320;
           }

           DataCenterReportPresent.eventReport("app_delete_account_2rd");

           View.OnClickListener onBackClickListener = this::dismissDialog;
           View.OnClickListener onDeleteClickListener = DeleteAccountDialog::onDeleteClick;
           DialogBuilder builder = new DialogBuilder(activity, "aw_delete_account_confirm_dialog", DeleteAccountDialog.class.getName());
           builder.width = DensityUtil.dp2px(width);
           currentDialog = builder.setClickListener(ResourceUtil.getId(activity, "tv_back"), onBackClickListener).setClickListener(ResourceUtil.getId(activity, "tv_delete"), onDeleteClickListener).build();
           currentDialog.show();
           this.dialog = currentDialog;

           // Swallow the back key so the dialog cannot be dismissed with it
           DialogInterface.OnKeyListener listener = (dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK;
           this.dialog.setOnKeyListener(listener);
           TextView tv_delete = this.dialog.findViewById(ResourceUtil.getId(activity, "tv_delete"));
           // The delete button itself is handed to SendVerifyCodeUtil with the localized next
           // label, so whatever the helper does to its text applies to that button.
           SendVerifyCodeUtil code = new SendVerifyCodeUtil(tv_delete);
           String nextLabel = ResourceUtil.getString("aw_delete_next");
           code.send(nextLabel + "(", nextLabel, 31);
   }

    /**
     * Closes the dialog but keeps the reference; showConfirmDialog dismisses the dialog again on
     * its next call.
     */
    public final void dismissDialog(View v) {
        AwDialog currentDialog = this.dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }

    }

}
