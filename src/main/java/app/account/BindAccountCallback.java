/*
 * Receives the bind-state response and opens a new bind-account list dialog with its data on the
 * SDK's current activity. Both untyped onNext overloads cast to BindListBean, which selects the
 * typed overload rather than recursing.
 */
package app.account;

import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.BindListBean;
import com.zalnovio.sdk.net.frame.NetError;

public class BindAccountCallback extends ErrorSubscriber {

    @Override
    public void onNext(BaseModel model) {
        onNext((BindListBean) model);
    }

    @Override
    public void onNext(Object o) {
        onNext((BindListBean) o);
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
    }

    /**
     * The base handling runs first, then a fresh BindAccountDialog is built, so each response
     * shows its own dialog instance.
     */
    public void onNext(BindListBean dataBean) {
        super.onNext(dataBean);
        new BindAccountDialog().showBindDialog(AwInSDK.mActivity, dataBean.data);
    }
}
