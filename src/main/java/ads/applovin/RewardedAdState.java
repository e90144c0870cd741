/*
 * Keeps the rewarded ad state in static fields, along with the failure path shared with
 * RewardedTimeoutTask. loadFailed cancels any pending timeout, notifies the registered rewarded
 * listener if there is one, and reports the failure under placeId and loadedAdId.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;

import java.util.HashMap;
import java.util.Timer;

public abstract class RewardedAdState {

    public static String loadedAdId;
    public static String adId, platform, adData;
    public static String placeId;
    // 激励广告，当前广告是否已激活。
    public static boolean loaded;
    public static MaxRewardedAd rewardedAd;
    public static RewardedTimeoutTask timeoutTask = null;
    public static Timer timeoutTimer = null;
    /**
     * Set by RewardedRevenueListener to the most recent ad that paid revenue.
     */
    public static MaxAd lastAd;
    public static Double revenue;

    private static final HashMap<String, MaxRewardedAd> mapRewardedAd = new HashMap<>();

    public static void loadFailed(String error) {
        LogTool.d("callLoadFailed:" + error);
        cancelTimeout();
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedLoadFailed(error);
        }
        // The failure is reported under loadedAdId, where the app-open path uses adId.
        DataCenterReportPresent.eventAdReport("ad_load_failed", "AppLovin MAX", "RewardedAd", placeId, loadedAdId, error);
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
