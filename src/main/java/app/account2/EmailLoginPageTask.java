/*
 * A Runnable carrying an email address and code, so the login can be posted to a looper. run sends
 * the email login request and hands the result to LoginObserver.
 */
package app.account2;

import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;

import java.util.HashMap;

/**
 * Email login from the login page, where no user is stored yet: account goes out as session_id and
 * code as captcha through buildBaseParams, which needs no token.
 */
public final class EmailLoginPageTask implements Runnable {
    /**
     * Both fields are final and set in the constructor, so a posted task always sends the values
     * it was created with.
     */
    public final String account;
    public final String code;

    public EmailLoginPageTask(String account, String code) {
        this.account = account;
        this.code = code;
    }

    @Override
    public final void run() {
        HashMap hashMap = LoginHelper.buildBaseParams(this.account, this.code, "LOGIN_EMAIL");
        Api.getApiService().getLoginResult(hashMap).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new LoginObserver());
    }
}
