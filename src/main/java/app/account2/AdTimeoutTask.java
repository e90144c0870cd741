/*
 * Reports a "Time Out" load failure when the preload timer fires, on the Timer's own thread.
 */
package app.account2;

import java.util.TimerTask;

public final class AdTimeoutTask extends TimerTask {
    @Override
    public final void run() {
        RewardedAdManager.notifyLoadFailed("Time Out");
    }
}
