package app.account;

import com.zalnovio.sdk.ui.view.verifycode.IPhoneCode;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

import app.account2.AccountManager;

public final class EmailAddCodeListener implements IPhoneCode.OnVCodeInputListener{

    public final EmailAddDialog owner;

    public EmailAddCodeListener(EmailAddDialog emailAddDialog){
        this.owner = emailAddDialog;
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
            AccountManager.unbindAccount(3,owner.userInfo.email.address, code);
        }
    }

    @Override
    public final void vCodeIncomplete(String code) {
    }
}
