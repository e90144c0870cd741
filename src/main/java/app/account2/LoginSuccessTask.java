/*
 * Carries the logged-in user data to SdkController.onLoginSuccess when LoginHelper's handler runs
 * it, one second after the reply.
 */
package app.account2;

import com.zalnovio.sdk.bean.LoginResultBean;

public final class LoginSuccessTask implements Runnable {
    public final LoginResultBean.DataBean userData;

    public LoginSuccessTask(LoginResultBean.DataBean dataBean) {
        this.userData = dataBean;
    }

    @Override
    public final void run() {
        SdkController.onLoginSuccess(this.userData);
    }
}
