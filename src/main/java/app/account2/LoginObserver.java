/*
 * Handles a login reply generically: failures show the error message as a toast, and successes get
 * reloadType "1" and enter LoginHelper.onLoginSuccess.
 */
package app.account2;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.ToastUtil;

public class LoginObserver extends ErrorSubscriber<LoginResultBean> {

    @Override
    public void onFail(NetError e) {
        super.onFail(e);
        ToastUtil.toast(e.getMessage());
    }

    @Override
    public void onNext(LoginResultBean bean) {
        super.onNext(bean);
        bean.data.reloadType = "1";
        LoginHelper.onLoginSuccess(bean.data);
    }
}
