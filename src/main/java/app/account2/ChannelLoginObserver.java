/*
 * Handles the server reply to a third-party channel login and passes a success into the shared
 * login path with reloadType "1".
 */
package app.account2;

import app.ui.ErrorSubscriber;
import facebook.FacebookLogin;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.facebook.login.LoginManager;
import firebase.GoogleLogin;

public class ChannelLoginObserver extends ErrorSubscriber<LoginResultBean> {
    final String loginType;

    public ChannelLoginObserver(String loginType) {
        this.loginType = loginType;
    }
    @Override
    public void onFail(NetError e) {
        super.onFail(e);
        // On failure the channel's own sign-in is cleared: Google credentials, or a Facebook
        // logout only when FacebookLogin.FLAG_INIT is set; other login types get no cleanup.
        switch (loginType) {
            case "LOGIN_GOOGLE":
                GoogleLogin.clearCredentials();
                break;
            case "LOGIN_FACEBOOK":
                if (FacebookLogin.FLAG_INIT) {
                    LoginManager.getInstance().logOut();
                }
                break;
        }
    }

    @Override
    public void onNext(LoginResultBean bean) {
        super.onNext(bean);
        bean.data.reloadType = "1";
        LoginHelper.onLoginSuccess(bean.data);
    }
}
