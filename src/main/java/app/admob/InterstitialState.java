/*
 * Holds the interstitial in progress as static fields, read and written by the interstitial load,
 * content and paid callbacks and by the timeout task. loadedAdId survives reset, so reports sent
 * after a show still carry the id.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Timer;

public abstract class InterstitialState {
    public static InterstitialAd ad;
    public static boolean loaded;
    public static String adId;
    public static String adPlace;
    public static String adData;
    public static String adPlatform;
    public static String loadedAdId;

    public static Double revenue;
    public static Timer timeoutTimer;

    /**
     * Clears the ad and its flags. It keeps adPlace, adData, adPlatform and loadedAdId, which the
     * later click, show and close reports read.
     */
    public static void reset() {
        ad = null;
        adId = "";
        loaded = false;
        revenue = 0.0d;
    }

    public static void onLoadFailed(String error) {
        LogTool.d("callLoadInterstitialFailed");
        cancelTimeout();
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "admob", "InterstitialAd", adPlace, adId, error);
    }

    /**
     * Stops a pending load timeout (InterstitialTimeoutTask) once the load has ended or a new timer replaces it.
     */
    public static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = null;
    }
}
