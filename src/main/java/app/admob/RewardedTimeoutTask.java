/*
 * When its Timer fires, reports a Time Out rewarded load failure.
 */
package app.admob;

import java.util.TimerTask;

public final class RewardedTimeoutTask extends TimerTask {

    @Override
    public final void run() {
        RewardedAdState.reportLoadFailed("Time Out");
    }
}
