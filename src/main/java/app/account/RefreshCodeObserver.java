/*
 * Handles a successful code request from the email login dialog by restarting both of the owner's
 * send helpers, then toasting that the code was sent.
 */
package app.account;

import android.app.Dialog;

import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.ToastUtil;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

public class RefreshCodeObserver extends ErrorSubscriber {
    final boolean isRefresh;
    final Dialog preDialog;
    final EmailLoginDialog owner;
    public RefreshCodeObserver(EmailLoginDialog emailLogin,boolean isRefresh,Dialog dialog){
        this.owner = emailLogin;
        this.isRefresh = isRefresh;
        this.preDialog = dialog;
    }

    @Override
    public void onNext(BaseModel baseModel) {
        super.onNext(baseModel);
        owner.nextSendHelper.send("",ResourceUtil.getString("aw_next"),61);
        owner.resendHelper.send("",ResourceUtil.getString("aw_code_retry"),61);
        // toggleInputStep runs only when isRefresh is true; otherwise the owner's step is left
        // unchanged.
        if (this.isRefresh) {
            owner.toggleInputStep();
        }
        ToastUtil.toast(ResourceUtil.getString("aw_verify_is_send"));
    }


}
