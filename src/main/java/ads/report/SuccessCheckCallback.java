/*
 * Passes each BaseModel reply to the base subscriber, then calls isSuccess on it.
 */
package ads.report;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

public class SuccessCheckCallback extends ErrorSubscriber<BaseModel> {
    @Override
    public void onNext(BaseModel baseModel) {
        super.onNext(baseModel);
        baseModel.isSuccess();
    }
}
