/*
 * Sends the guest registration request; with empty token and captcha, only login_type
 * "LOGIN_VISITOR" and the base fields are signed.
 */
package app.account2;

import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;

import java.util.HashMap;

public final class RegisterTask implements Runnable {
    @Override
    public final void run() {
        HashMap hashMap = LoginHelper.buildBaseParams("", "", "LOGIN_VISITOR");
        Api.getApiService().getRegisterResult(hashMap).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new RegisterObserver(this));
    }
}
