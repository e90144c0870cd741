package facebook;

import app.account.SwitchToBoundAccountDialog;

/**
 * Passes a Facebook token to SwitchToBoundAccountDialog with type 1. It runs when posted through
 * MainLooper.
 */
public final class FacebookTokenRunnable implements Runnable{
    public final String token;
    public FacebookTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchToBoundAccountDialog.showOnMainThread(1,token,"");
    }
}
