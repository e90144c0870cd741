/*
 * Handles the server reply to an email login, toasts failures and marks whether the stored account
 * was logged in again.
 */
package app.account2;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;

public class EmailLoginObserver extends ErrorSubscriber<LoginResultBean> {
    final EmailLoginTask task;

    public EmailLoginObserver(EmailLoginTask task) {
        this.task = task;
    }
    @Override
    public void onFail(NetError e) {
        super.onFail(e);
        ToastUtil.toast(e.getMessage());
    }

    @Override
    public void onNext(LoginResultBean bean) {
        super.onNext(bean);
        if (bean == null) {
            ToastUtil.toast(ResourceUtil.getString("aw_user_data_is_empty"));
        } else {
            bean.data.reloadType = "1";
            LoginResultBean.DataBean oldData = SPUtils.getUserInfo();
            // reloadType becomes "2" only when a user is stored, its account equals the returned
            // one and the task was flagged sameAccount. For example, a stored "a" and a returned
            // "b" stay at "1", as does a missing stored user.
            if (oldData != null && bean.data.account.equals(oldData.account) && task.sameAccount) {
                bean.data.reloadType = "2";
            }
            LoginHelper.onLoginSuccess(bean.data);
        }
    }
}
