package facebook;

import app.account.SwitchAccountDialog2;

/**
 * Passes a Facebook token to SwitchAccountDialog2 with type 1. It runs when posted through
 * MainLooper.
 */
public final class FacebookTokenRunnable implements Runnable{
    public final String token;
    public FacebookTokenRunnable(String token) {
        this.token = token;
    }
    @Override
    public void run() {
        SwitchAccountDialog2.showOnMainThread(1,token,"");
    }
}
