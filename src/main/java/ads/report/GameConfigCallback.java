/*
 * Delivers fetched game config. Success goes out as JSON through CallbackNotifier, and failure is
 * sent straight to AwInSDK.gameConfigDataCallback when one is set.
 */
package ads.report;

import app.callback.CallbackNotifier;
import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public class GameConfigCallback extends ErrorSubscriber<SocketToHttpBackBean> {

    @Override
    public void onNext(SocketToHttpBackBean bean) {
        super.onNext(bean);
        // The notifier receives bean.data as serialised by FastJsonUtils; CallbackNotifier decides
        // whom to inform.
        CallbackNotifier.notifyGameConfig(FastJsonUtils.toJson(bean.data));
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        if (AwInSDK.gameConfigDataCallback != null) {
            AwInSDK.gameConfigDataCallback.onFailed(e.getMessage());
        }
    }
}
