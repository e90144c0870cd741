/*
 * Watches the code boxes of EmailUnbindDialog. Once a full code is entered, it asks AccountManager
 * to unbind the dialog's stored email address with that code.
 */
package app.account;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.view.verifycode.IPhoneCode;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

import app.account2.AccountManager;

public final class EmailUnbindCodeListener implements IPhoneCode.OnVCodeInputListener{

    /**
     * Read at each completion, so the address used is the userInfo the dialog loaded when it
     * opened.
     */
    public final EmailUnbindDialog owner;

    public EmailUnbindCodeListener(EmailUnbindDialog emailUnbindDialog){
        this.owner = emailUnbindDialog;
    }

    @Override
    public final void vCodeComplete(String code) {
        // Acts only once the stored address and the typed code both pass their checks.
        if (Kits.checkEmail(owner.userInfo.email.address) && Kits.checkVerifyCode(code)) {
            // Repeats that come too fast are dropped.
            if (ClickUtils.isFastClick()) {
                LogTool.e("登录防爆点击");
                return;
            }
            // Type 3 is the email case, matching UnbindAccountDialog.
            AccountManager.unbindAccount(Constants.LoginTypeApi.EMAIL,owner.userInfo.email.address, code);
        }
    }

    /**
     * Partial input needs no action.
     */
    @Override
    public final void vCodeIncomplete(String code) {
    }
}
