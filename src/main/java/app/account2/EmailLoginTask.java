package app.account2;

import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;

import java.util.HashMap;

/**
 * account goes out as session_id and password as captcha through buildTokenParams, which also
 * requires a stored user with a token.
 */
public final class EmailLoginTask implements Runnable {
    public final String account;
    public final String password;
    public final boolean sameAccount;

    public EmailLoginTask(String str, String str2, boolean z) {
        this.account = str;
        this.password = str2;
        this.sameAccount = z;
    }

    @Override
    public final void run() {
        HashMap hashMap = LoginHelper.buildTokenParams(this.account, this.password, "LOGIN_EMAIL");
        Api.getApiService().getLoginResult(hashMap).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new EmailLoginObserver(this));
    }
}
