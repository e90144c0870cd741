/*
 * Finishes a bind request. On success it records which login type was bound and its nickname,
 * saves the user info, closes the email bind dialogs and passes the data to
 * AccountManager.loginListener. Failures go to the base subscriber unchanged.
 */
package app.account2;

import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.SPUtils;
import app.ui.ErrorSubscriber;
import dialog.DialogManager;

public class BindAccountObserver extends ErrorSubscriber<LoginResultBean> {

    final String loginType;

    public BindAccountObserver(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public void onFail(NetError mError) {
        super.onFail(mError);
    }

    @Override
    public void onNext(LoginResultBean data) {
        super.onNext(data);
        LoginResultBean.DataBean.LastLoginBean bindResultBean = new LoginResultBean.DataBean.LastLoginBean();
        bindResultBean.login_type = loginType;
        // An empty returned nickname is stored as "default".
        if (!Kits.Empty.check(data.data.last_login.nickname)) {
            bindResultBean.nickname = data.data.last_login.nickname;
        } else {
            bindResultBean.nickname = "default";
        }
        data.data.bindResult = bindResultBean;
        // The data is saved before reloadType is set to "2", and the listener then receives it
        // with that flag.
        SPUtils.saveUserInfo(data.data, 2);
        //重设绑定标志
        data.data.reloadType = "2";
        DialogManager.closeEmailBindDialogs();
        if (AccountManager.loginListener != null) {
            AccountManager.loginListener.onLoginResult(data.data);
        }
    }
}
