/*
 * Its failure path is the same InterstitialAdState.loadFailed call that a MAX load error takes.
 */
package ads.applovin;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and reports an interstitial load failure as "Time Out".
 */
public final class InterstitialTimeoutTask extends TimerTask {

    @Override
    public void run()
    {
        InterstitialAdState.loadFailed("Time Out");
    }
}
