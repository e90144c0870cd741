package app.account2;

import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;

import java.util.HashMap;

/**
 * Email login that switches the stored user: account goes out as session_id and code as captcha
 * through buildTokenParams, which also requires a stored user with a token.
 */
public final class EmailLoginTask implements Runnable {
    public final String account;
    public final String code;
    public final boolean sameAccount;

    public EmailLoginTask(String account, String code, boolean sameAccount) {
        this.account = account;
        this.code = code;
        this.sameAccount = sameAccount;
    }

    @Override
    public final void run() {
        HashMap hashMap = LoginHelper.buildTokenParams(this.account, this.code, "LOGIN_EMAIL");
        Api.getApiService().getLoginResult(hashMap).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new EmailLoginObserver(this));
    }
}
