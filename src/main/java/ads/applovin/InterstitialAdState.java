package ads.applovin;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;

import java.util.Timer;

/**
 * Static holder shared by every interstitial listener, so only one interstitial is tracked at a
 * time.
 */
public abstract class InterstitialAdState {

    public static Double revenue;
    public static String adId, platform, adData;
    public static String placeId;
    public static boolean loaded;
    public static MaxInterstitialAd interstitialAd;
    public static String loadedAdId;
    public static Timer timeoutTimer;

    /**
     * Cancels the pending timeout, so a failed load is reported once.
     */
    public static void loadFailed(String error) {
        LogTool.d("callLoadInterstitialFailed-" + error);
        cancelTimeout();
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "AppLovin MAX", "InterstitialAd", placeId, loadedAdId, error);
    }

    /**
     * Stops a pending load timeout once the load has succeeded (or a new timer replaces it).
     */
    public static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = null;
    }
}
