/*
 * Handles the reply to a game-prop exchange: a reply that carries data is passed to the game as
 * JSON through CallbackNotifier, and the request's json is then handed to SPUtils.delayRemove.
 */
package ads.report;

import app.callback.CallbackNotifier;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.ExchangeGamePropBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public class GamePropExchangeCallback extends ErrorSubscriber<ExchangeGamePropBean> {
    /**
     * The request body this callback belongs to, passed to delayRemove after a successful reply.
     */
    final String json;

    public GamePropExchangeCallback(String json) {
        this.json = json;
    }

    @Override
    public void onNext(ExchangeGamePropBean bean) {
        super.onNext(bean);
        if (bean != null && bean.data != null) {
            CallbackNotifier.notifyExchangeGameProp(
                    FastJsonUtils.toJson(bean.data));
        }
        // The json is queued for removal on every successful response, even when data is null.
        SPUtils.delayRemove(json);
    }

    @Override
    public void onFail(NetError e) {
        // Failures pass true to handleFail, and the json is not removed.
        super.handleFail(e, true);
    }
}
