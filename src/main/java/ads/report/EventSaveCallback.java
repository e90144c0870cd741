/*
 * Tracks one event upload by its JSON string. On success the JSON is passed to
 * SPUtils.delayRemove, and on failure it is stored through SPUtils.saveFailEvent.
 */
package ads.report;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.SPUtils;

public class EventSaveCallback extends ErrorSubscriber<BaseModel> {
    final String json;

    public EventSaveCallback(String json) {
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
