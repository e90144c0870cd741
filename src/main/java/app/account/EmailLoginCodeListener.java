/*
 * Reacts to a fully entered code in the email login dialog by reading the address from the owner's
 * phoneInput field and taking one of three paths. Nothing happens unless both the address and the
 * code pass the Kits checks and the click is not flagged as fast.
 */
package app.account;

import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.view.verifycode.IPhoneCode;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;

import app.account2.AccountManager;
import app.account2.EmailLoginPageTask;

/**
 * Handles a completed code in the email login dialog. saveProgress is checked before mode.
 */
public final class EmailLoginCodeListener implements IPhoneCode.OnVCodeInputListener{
    public final EmailLoginDialog owner;
    public final boolean saveProgress;
    public final int mode;
    public EmailLoginCodeListener(EmailLoginDialog emailLogin,boolean saveProgress,int mode){
        this.owner = emailLogin;
        this.saveProgress = saveProgress;
        this.mode = mode;
    }

    @Override
    public final void vCodeComplete(String code) {
        // The field is named phoneInput but holds an email address here, which is why it is
        // validated with checkEmail.
        final String phoneNum = owner.phoneInput.getText().toString();
        if (Kits.checkEmail(phoneNum) && Kits.checkVerifyCode(code)) {
            // When ClickUtils.isFastClick reports true, the completion is dropped after a log
            // entry, before any request or dialog.
            if (ClickUtils.isFastClick()) {
                LogTool.e("登录防爆点击");
                return;
            }
            if (saveProgress) {
                // Save-progress mode passes the address and code on with no progress dialog or report.
                AccountManager.saveProgress(phoneNum, code, "LOGIN_EMAIL");
            } else {
                // Mode 1 opens the switch-account dialog through SwitchAccountCodeRunnable after a
                // 500 ms delay; every other mode falls to the normal login below.
                if (mode == 1) { // 切换账号
                    MainLooper.runOnUiThread(new SwitchAccountCodeRunnable(phoneNum, code), 500L);
                } else {
                    // The click report and the progress dialog come before the login task is
                    // posted, so the progress dialog is already showing when the task runs.
                    DataCenterReportPresent.clickReport("app_login_email");
                    ProgressDialogUtil.getInstance().show();
                    EmailLoginPageTask task = new EmailLoginPageTask(phoneNum, code);
                    MainLooper.getInstance().post(task);
                }
            }
        }
    }

    @Override
    public final void vCodeIncomplete(String code) {
    }
}
