/*
 * Adapts a Facebook friends request to the FacebookFriendsCallback handed in by the caller. The
 * base subscriber runs first on both paths. The outcome then goes to that callback's onSuccess:
 * the serialized data field on success, the error message text on failure.
 */
package ads.report;

import com.zalnovio.sdk.bean.FacebookFriendsBean;
import com.zalnovio.sdk.callback.FacebookFriendsCallback;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import app.ui.ErrorSubscriber;

public class GetFacebookFriendsCallback extends ErrorSubscriber<FacebookFriendsBean> {

    /**
     * May be null, in which case both paths stop after the base class handling.
     */
    final FacebookFriendsCallback facebookFriendsCallback;

    public GetFacebookFriendsCallback(FacebookFriendsCallback facebookFriendsCallback) {
        this.facebookFriendsCallback = facebookFriendsCallback;
    }

    @Override
    public void onFail(NetError error) {
        // Failure also goes to onSuccess, carrying the error message, so callers see both outcomes
        // through the same method.
        super.handleFail(error, false);
        if (facebookFriendsCallback != null) {
            facebookFriendsCallback.onSuccess(error.getMessage());
        }
    }

    @Override
    public void onNext(FacebookFriendsBean facebookFriendsBean) {
        super.onNext(facebookFriendsBean);
        // A null response is not forwarded. Only its data field is serialized.
        if (facebookFriendsCallback != null && facebookFriendsBean != null) {
            facebookFriendsCallback.onSuccess(FastJsonUtils.toJson(facebookFriendsBean.data));
        }
    }

}
