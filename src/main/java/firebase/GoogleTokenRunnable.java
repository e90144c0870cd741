package firebase;

import app.account.SwitchToBoundAccountDialog;

/**
 * Passes a Google ID token to SwitchToBoundAccountDialog with type 2. It runs when posted through
 * MainLooper.
 */
public final class GoogleTokenRunnable implements Runnable{
    public final String token;
    public GoogleTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchToBoundAccountDialog.showOnMainThread(2,token,"");
    }
}
