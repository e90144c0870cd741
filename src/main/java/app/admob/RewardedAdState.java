/*
 * Holds, in static fields shared by AdmobAdManager and the rewarded listeners, the single rewarded
 * ad in flight and the values its reports need. Each new request overwrites these fields, so at
 * most one rewarded ad is tracked at a time.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Timer;

import ads.report.SdkApiRequests;

/**
 * Static state of the one AdMob rewarded ad in flight. resetState clears the per-load fields; requestId, adPlace,
 * adData and adPlatform stay for the display reports.
 */
public abstract class RewardedAdState {
    public static RewardedAd rewardedAd;
    /** Whether rewardedAd has loaded and waits for a show. */
    public static boolean loaded;
    /**
     * Unit id of the ad being loaded or held. AdmobAdManager compares it to decide on reuse, and
     * load-failure events name it.
     */
    public static String adId;
    /**
     * Sent as ad_id in records and display events, in place of adId.
     */
    public static String requestId;
    public static String adPlace;
    public static String adData;
    public static String adPlatform;

    /**
     * Boxed; it is null until resetState or a paid event first sets it, and report copies it as it
     * is.
     */
    public static Double revenue;
    /**
     * Set only for preloads; null when no timeout is pending.
     */
    public static Timer timeoutTimer;

    /**
     * Leaves timeoutTimer alone; AdmobAdManager cancels it in a separate step when a new load
     * starts.
     */
    public static void resetState() {
        rewardedAd = null;
        adId = "";
        loaded = false;
        revenue = 0.0d;
    }

    /**
     * Shared failure path for AdMob errors, the checks and the timeout task; the pending timeout is stopped first.
     */
    public static void reportLoadFailed(String error) {
        LogTool.d("callLoadFailed:" + error);
        cancelTimeout();
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "admob", "RewardedAd", adPlace, adId, error);
    }

    /**
     * Stops a pending load timeout once the load has ended or a new timer replaces it.
     */
    public static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        timeoutTimer = null;
    }

    /**
     * Sends a rewarded ad report (ad_type "0"); shown reports ("open", "show") carry status 1 and the revenue.
     */
    static void report(String action, boolean shown) {
        AdReportData reportData = new AdReportData();
        reportData.ad_place = adPlace;
        // Uses requestId rather than adId, so these records match the data-center events the
        // callbacks send.
        reportData.ad_id = requestId;
        if (shown) {
            reportData.status = 1;
            reportData.revenue = revenue;
        }
        reportData.ad_type = "0";
        reportData.action_type = action;
        reportData.ad_platform = adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = adData;
        // Server, role and level are filled only when stored game report data exists.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
    }
}
