/*
 * Relays the result of a save-user-game-data request to the game's static
 * AwInSDK.saveUserGameDataCallback. Both handlers call the base class first, so its shared
 * handling runs even when no game callback is set.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

/**
 * This forwards to the static saveUserGameDataCallback: bean.data as JSON on success, the error
 * message on failure. Nothing happens while the callback is null.
 */
public class SaveUserGameDataCallback extends ErrorSubscriber<SocketToHttpBackBean> {

    @Override
    public void onNext(SocketToHttpBackBean bean) {
        super.onNext(bean);
        // Read from the static field at delivery time, so a callback set after the request started
        // still receives the result.
        if (AwInSDK.saveUserGameDataCallback != null) {
            AwInSDK.saveUserGameDataCallback.onSuccess(FastJsonUtils.toJson(bean.data));
        }
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        if (AwInSDK.saveUserGameDataCallback != null) {
            AwInSDK.saveUserGameDataCallback.onFailed(e.getMessage());
        }
    }
}
