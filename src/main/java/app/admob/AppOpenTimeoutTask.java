/*
 * Scheduled by loadOpenAd only for preloads. When it fires, the pending app-open load is turned
 * into a failure through AppOpenState.onLoadFailed.
 */
package app.admob;

import java.util.TimerTask;

public final class AppOpenTimeoutTask extends TimerTask {

    @Override
    public final void run() {
        // Executes on the Timer thread. The reported failure message is Time Out.
        AppOpenState.onLoadFailed("Time Out");
    }
}
