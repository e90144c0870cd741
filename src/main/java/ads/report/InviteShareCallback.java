/*
 * Passes an invite-share reply to an onInviteGoResultListener. It sends the whole ShareInfoBean on
 * success and the error message on failure, each after the base subscriber's own handling.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.ShareInfoBean;
import com.zalnovio.sdk.callback.onInviteGoResultListener;
import com.zalnovio.sdk.net.frame.NetError;

public class InviteShareCallback extends ErrorSubscriber<ShareInfoBean> {
    final onInviteGoResultListener listener;

    public InviteShareCallback(onInviteGoResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ShareInfoBean bean) {
        super.onNext(bean);
        listener.onSuccess(bean);
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        listener.onError(error.getMessage());
    }
}
