/*
 * Finishes an unbind request by clearing the unbound login type from the stored user info. On
 * success it marks the type unbound, blanks its nickname or address, and signs out of that
 * provider where the code does so. It then reports the updated data to
 * AccountManager.loginListener, closes the progress dialog and saves the data. On failure it logs
 * and toasts the error and closes the dialog.
 */
package app.account2;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.UnbindResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;
import com.facebook.login.LoginManager;
import app.ui.ErrorSubscriber;
import dialog.DialogManager;
import firebase.GoogleLogin;
import facebook.FacebookLogin;

public class UnbindAccountObserver extends ErrorSubscriber<UnbindResultBean> {
    /**
     * One of the Constants.LoginTypeApi values; it picks the branch in onNext.
     */
    final int type;

    public UnbindAccountObserver(int type) {
        this.type = type;
    }

    @Override
    public void onFail(NetError mError) {
        super.onFail(mError);
        LogTool.e("unBind error:" + mError.getMessage());
        ProgressDialogUtil.getInstance().close();
        ToastUtil.toast(mError.getMessage());
    }

    @Override
    public void onNext(UnbindResultBean data) {
        super.onNext(data);
        LogTool.d("unBind success");
        // Relies on stored user info existing. The info is changed in place and saved at the end.
        LoginResultBean.DataBean oldInfo = SPUtils.getUserInfo();
        LoginResultBean.DataBean.LastLoginBean bindResultBean = new LoginResultBean.DataBean.LastLoginBean();
        // bindResult tells the listener which login type was just removed. Its nickname is set to
        // empty in every matched case.
        oldInfo.bindResult = bindResultBean;
        switch (type) {
            case Constants.LoginTypeApi.FACEBOOK:
                oldInfo.is_bind_facebook = 0;
                bindResultBean.login_type = "LOGIN_FACEBOOK";
                bindResultBean.nickname = "";
                if (oldInfo.facebook != null && !Kits.Empty.check(oldInfo.facebook.nickname)) {
                    oldInfo.facebook.nickname = "";
                }
                // Facebook sign-out runs only if the Facebook login was initialised.
                if (FacebookLogin.FLAG_INIT) {//退出facebook
                    LoginManager.getInstance().logOut();
                }

                break;
            case Constants.LoginTypeApi.GOOGLE:
                oldInfo.is_bind_google = 0;
                bindResultBean.login_type = "LOGIN_GOOGLE";
                bindResultBean.nickname = "";
                if (oldInfo.google != null && !Kits.Empty.check(oldInfo.google.nickname)) {
                    oldInfo.google.nickname = "";
                }
                // Google also clears its stored credentials.
                GoogleLogin.clearCredentials();
                break;
            case Constants.LoginTypeApi.EMAIL:
                oldInfo.is_bind_email = 0;
                bindResultBean.login_type = "LOGIN_EMAIL";
                bindResultBean.nickname = "";
                if (oldInfo.email != null && !Kits.Empty.check(oldInfo.email.address)) {
                    oldInfo.email.address = "";
                }
                DialogManager.closeEmailBindDialogs();
                break;
            // VK and Google Play only reset local fields and call no provider sign-out.
            case Constants.LoginTypeApi.VK:
                oldInfo.is_bind_vk = 0;
                bindResultBean.login_type = "LOGIN_VK";
                bindResultBean.nickname = "";
                if (oldInfo.vk != null && !Kits.Empty.check(oldInfo.vk.nickname)) {
                    oldInfo.vk.nickname = "";
                }
                break;
            case Constants.LoginTypeApi.GOOGLEPLAY:
                oldInfo.is_bind_google_play = 0;
                bindResultBean.login_type = "LOGIN_GOOGLE_PLAY";
                bindResultBean.nickname = "";
                if (oldInfo.google_play != null && !Kits.Empty.check(oldInfo.google_play.nickname)) {
                    oldInfo.google_play.nickname = "";
                }
                break;

            // An unknown type changes no flag, but it still reports and saves the user info with
            // an empty bindResult.
            default:
                break;
        }
        // The listener gets the data before it is saved.
        if (AccountManager.loginListener != null) {
            AccountManager.loginListener.onLoginResult(oldInfo);
        }
        ProgressDialogUtil.getInstance().close();
        SPUtils.saveUserInfo(oldInfo, 2);

    }
}
