/*
 * Receives the result of a verification-code request sent from EmailUnbindDialog and updates that
 * dialog's two send views through its SendVerifyCodeUtil fields.
 */
package app.account;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.ToastUtil;

public class EmailUnbindCodeObserver extends ErrorSubscriber {
    final EmailUnbindDialog owner;
    public EmailUnbindCodeObserver(EmailUnbindDialog owner){
        this.owner = owner;
    }

    /**
     * Runs when the code request delivers a result.
     */
    @Override
    public void onNext(BaseModel baseModel) {
        super.onNext(baseModel);
        // Unlike the bind observer it changes no step, as EmailUnbindDialog opens straight on the
        // code step.
        owner.nextSender.send("",ResourceUtil.getString("aw_next"),61);
        owner.resendSender.send("",ResourceUtil.getString("aw_code_retry"),61);
        ToastUtil.toast(ResourceUtil.getString("aw_verify_is_send"));
    }
}
