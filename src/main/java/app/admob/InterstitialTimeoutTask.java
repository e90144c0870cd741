/*
 * When its Timer fires, reports a Time Out interstitial load failure.
 */
package app.admob;

import java.util.TimerTask;

public final class InterstitialTimeoutTask extends TimerTask {

    @Override
    public final void run() {
        InterstitialState.onLoadFailed("Time Out");
    }
}
