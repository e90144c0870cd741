/*
 * Receives the server logout reply: a success goes to the base class, and a failure goes to
 * handleFail with false instead of onFail.
 */
package ads.report;

import com.zalnovio.sdk.net.frame.NetError;

import app.ui.ErrorSubscriber;
import app.ui.BaseModel;

public class LogoutCallback extends ErrorSubscriber<BaseModel> {
    @Override
    public void onFail(NetError error) {
        super.handleFail(error, false);
    }

    @Override
    public void onNext(BaseModel baseModel) {
        super.onNext(baseModel);
    }

}
