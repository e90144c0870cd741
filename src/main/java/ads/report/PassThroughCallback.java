/*
 * Forwards each BaseModel reply to the base subscriber and adds no handling of its own.
 */
package ads.report;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

public class PassThroughCallback extends ErrorSubscriber<BaseModel> {
    @Override
    public void onNext(BaseModel bean) {
        super.onNext(bean);
    }
}
