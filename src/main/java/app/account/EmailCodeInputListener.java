/*
 * Starts an email bind once the verification-code view reports a complete code, reading the
 * address from the owning EmailBindDialog.
 */
package app.account;

import app.account2.AccountManager;

import com.zalnovio.sdk.ui.view.verifycode.IPhoneCode;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;

public final class EmailCodeInputListener implements IPhoneCode.OnVCodeInputListener {

    public final EmailBindDialog owner;

    public EmailCodeInputListener(EmailBindDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void vCodeIncomplete(String vcode) {
    }

    @Override
    public final void vCodeComplete(String vcode) {
        String email = owner.emailInput.getText().toString();
        // If the address or the code fails its check nothing happens. A repeat that ClickUtils
        // reports as fast is dropped with only a log line.
        if (Kits.checkEmail(email) && Kits.checkVerifyCode(vcode)) {
            if (ClickUtils.isFastClick()) {
                LogTool.e("登录防爆点击");
            } else {
                AccountManager.bindAccount(email, vcode, "LOGIN_EMAIL");
            }

        }

    }
}
