/*
 * Reports the outcome of saving game config to AwInSDK.saveGameConfigDataCallback, sending either
 * the returned data as JSON or the error message. When no callback is set, only the base
 * subscriber's handling runs.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.SocketToHttpBackBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public class SaveGameConfigCallback extends ErrorSubscriber<SocketToHttpBackBean> {

    @Override
    public void onNext(SocketToHttpBackBean bean) {
        super.onNext(bean);
        if (AwInSDK.saveGameConfigDataCallback != null) {
            AwInSDK.saveGameConfigDataCallback.onSuccess(FastJsonUtils.toJson(bean.data));
        }
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        if (AwInSDK.saveGameConfigDataCallback != null) {
            AwInSDK.saveGameConfigDataCallback.onFailed(e.getMessage());
        }
    }
}
