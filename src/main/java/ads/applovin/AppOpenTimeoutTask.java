/*
 * Reports the load as failed with "Time Out" when its timer fires.
 */
package ads.applovin;

import java.util.TimerTask;

public final class AppOpenTimeoutTask extends TimerTask {
    @Override
    public void run() {
        AppOpenAdState.loadFailed("Time Out");
    }
}
