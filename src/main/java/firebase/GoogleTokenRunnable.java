package firebase;

import app.account.SwitchAccountDialog2;

/**
 * Passes a Google ID token to SwitchAccountDialog2 with type 2. It runs when posted through
 * MainLooper.
 */
public final class GoogleTokenRunnable implements Runnable{
    public final String token;
    public GoogleTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchAccountDialog2.showOnMainThread(2,token,"");
    }
}
