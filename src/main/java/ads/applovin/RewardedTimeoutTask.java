/*
 * Reports the rewarded load as failed with "Time Out" when its timer fires.
 */
package ads.applovin;

import java.util.TimerTask;

public final class RewardedTimeoutTask extends TimerTask {
    @Override
    public void run() {
        RewardedAdState.loadFailed("Time Out");
    }
}
