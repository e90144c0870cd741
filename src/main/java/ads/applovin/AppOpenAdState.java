/*
 * Holds the app-open ad state in static fields that are shared by the listener, the revenue
 * listener and the timeout task, along with their common failure path. loadFailed is reached both
 * from the MAX failure callback and from AppOpenTimeoutTask. It cancels the timer before notifying
 * anyone.
 */
package ads.applovin;

import com.applovin.mediation.ads.MaxAppOpenAd;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;

import java.util.Timer;

public abstract class AppOpenAdState {

    /**
     * adId and platform change only on a successful load, and every report reads them.
     */
    public static String platform, adId, adData, loadedAdId;
    public static boolean loaded;
    public static MaxAppOpenAd appOpenAd;
    public static AppOpenTimeoutTask timeoutTask;
    public static Timer timeoutTimer;
    /**
     * Boxed. It is set by AppOpenRevenueListener and reset to 0.0 by the listener.
     */
    public static Double revenue;

    public static void loadFailed(String error) {
        LogTool.d("OpenAd---callLoadOpenAdFailed:" + error);
        cancelTimeout();
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "AppLovin MAX", "AppOpenAd", null, adId, error);
    }

    /**
     * Stops a pending load timeout: on failure, once the load has succeeded, or when a new timer
     * replaces it.
     */
    public static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        timeoutTimer = null;
        timeoutTask = null;
    }
}
