/*
 * Forwards the result of an email verification code request to AwInSDK.emailVerifyCodeCallback
 * after the base subscriber handles it. On failure it passes the network error message; on success
 * it calls onSuccess.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.net.frame.NetError;
import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

public class EmailVerifyObserver extends ErrorSubscriber<BaseModel> {

    @Override
    public void onFail(NetError mError) {
        super.onFail(mError);
        AwInSDK.emailVerifyCodeCallback.onFail(mError.getMessage());
    }

    @Override
    public void onNext(BaseModel data) {
        super.onNext(data);
        AwInSDK.emailVerifyCodeCallback.onSuccess();
    }
}
