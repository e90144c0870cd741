package firebase;

import com.zalnovio.sdk.Constants;

import app.account.SwitchToBoundAccountDialog;

/**
 * Passes a Google ID token to SwitchToBoundAccountDialog with type GOOGLE. It runs when posted through
 * MainLooper.
 */
public final class GoogleTokenRunnable implements Runnable{
    public final String token;
    public GoogleTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchToBoundAccountDialog.showOnMainThread(Constants.LoginTypeApi.GOOGLE,token,"");
    }
}
