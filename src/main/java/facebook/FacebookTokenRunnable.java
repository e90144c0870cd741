package facebook;

import com.zalnovio.sdk.Constants;

import app.account.SwitchToBoundAccountDialog;

/**
 * Passes a Facebook token to SwitchToBoundAccountDialog with type FACEBOOK. It runs when posted through
 * MainLooper.
 */
public final class FacebookTokenRunnable implements Runnable{
    public final String token;
    public FacebookTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchToBoundAccountDialog.showOnMainThread(Constants.LoginTypeApi.FACEBOOK,token,"");
    }
}
