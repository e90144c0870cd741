package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Timer;

/**
 * All fields are static, so a second load overwrites the state of the first.
 */
public abstract class AppOpenState {
    public static AppOpenAd ad;
    public static boolean loaded;
    public static String adId;
    public static String adData;
    public static String adPlatform;
    public static String loadedAdId;

    public static Double revenue;
    public static Timer timeoutTimer;
    public static AppOpenTimeoutTask timeoutTask;

    public static void onLoadFailed(String error) {
        // Stop the pending load timeout before reporting the failure
        cancelTimeout();

        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "admob", "AppOpenAd", null, adId, error);
    }

    /**
     * Stops a pending load timeout: on a failure, once the load has succeeded, or before a new timer replaces it.
     */
    public static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        if (timeoutTask != null) {
            timeoutTask.cancel();
        }
        // A cancelled Timer cannot schedule again, so both are nulled and the next load must
        // create new ones.
        timeoutTimer = null;
        timeoutTask = null;
    }
}
