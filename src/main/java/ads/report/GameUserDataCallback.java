/*
 * Relays a game-user-data request to the game. A success goes through
 * CallbackNotifier.notifyGameUser with bean.data serialized to JSON. A failure first runs the base
 * class failure handling, then reaches AwInSDK.gameUserDataCallback.onFailed when that field is
 * set.
 */
package ads.report;

import app.callback.CallbackNotifier;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

/**
 * This forwards to the static gameUserDataCallback: bean.data as JSON on success, the error
 * message on failure. Nothing happens while the callback is null.
 */
public class GameUserDataCallback extends ErrorSubscriber<SocketToHttpBackBean> {
    @Override
    public void onNext(SocketToHttpBackBean bean) {
        super.onNext(bean);
        CallbackNotifier.notifyGameUser(FastJsonUtils.toJson(bean.data));
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        if (AwInSDK.gameUserDataCallback != null) {
            AwInSDK.gameUserDataCallback.onFailed(e.getMessage());
        }
    }
}
