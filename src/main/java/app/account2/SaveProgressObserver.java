/*
 * Finishes a save-progress request after closing the login dialogs. If the stored user matches the
 * returned account, it only records the bound login type and nickname and saves the data with
 * reloadType "2". A different account is treated as a new login with reloadType "1".
 */
package app.account2;

import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.SPUtils;
import app.ui.ErrorSubscriber;
import dialog.DialogManager;

public class SaveProgressObserver extends ErrorSubscriber<LoginResultBean> {

    final String loginType;

    public SaveProgressObserver(String loginType) {
        this.loginType = loginType;
    }

    @Override
    public void onFail(NetError mError) {
        super.onFail(mError);
    }

    @Override
    public void onNext(LoginResultBean data) {
        super.onNext(data);
        DialogManager.closeLoginDialogs();
        // With no stored user info, nothing else happens: no save and no login.
        if (!Kits.Empty.check(SPUtils.getUserInfo())) {
            // Compares account ids to tell an update of the same user from a switch to another
            // user.
            if (SPUtils.getUserInfo().account.equals(data.data.account)) {
                //仅更新账户信息
                LoginResultBean.DataBean.LastLoginBean bindResultBean = new LoginResultBean.DataBean.LastLoginBean();
                bindResultBean.login_type = loginType;
                if (!Kits.Empty.check(data.data.last_login.nickname)) {
                    bindResultBean.nickname = data.data.last_login.nickname;
                } else {
                    bindResultBean.nickname = "default";
                }
                data.data.bindResult = bindResultBean;
                //更新本地数据
                data.data.reloadType = "2";
                SPUtils.saveUserInfo(data.data, 2);
            } else {
                data.data.reloadType = "1";//用户易主，标信息源
                LoginHelper.onLoginSuccess(data.data);
            }
        }


    }
}
