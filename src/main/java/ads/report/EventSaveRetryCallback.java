/*
 * Handles the same way as the first-send event callback. On success the JSON goes to
 * SPUtils.delayRemove, and on failure it goes to saveFailEvent again.
 */
package ads.report;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.SPUtils;

public class EventSaveRetryCallback extends ErrorSubscriber<BaseModel> {
    final String json;

    public EventSaveRetryCallback(String json) {
        this.json = json;
    }

    @Override
    public void onNext(BaseModel bean) {
        super.onNext(bean);
        SPUtils.delayRemove(json);
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        SPUtils.saveFailEvent(json);
    }
}
