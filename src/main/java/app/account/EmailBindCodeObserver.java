package app.account;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.ToastUtil;

/**
 * Runs when the bind code request delivers a result; restarts both send buttons and moves the
 * dialog on.
 */
public class EmailBindCodeObserver extends ErrorSubscriber {

    final EmailBindDialog owner;
    public EmailBindCodeObserver(EmailBindDialog owner){
        this.owner = owner;
    }

    @Override
    public void onNext(BaseModel baseModel) {
        super.onNext(baseModel);
        owner.nextSender.send("",ResourceUtil.getString("aw_next"),61);
        owner.resendSender.send("",ResourceUtil.getString("aw_code_retry"),61);
        // toggleStep flips rather than sets, so only a send from the address step moves on; a
        // resend keeps the code step.
        if (owner.isFirstStep) owner.toggleStep();
        ToastUtil.toast(ResourceUtil.getString("aw_verify_is_send"));
    }
}
