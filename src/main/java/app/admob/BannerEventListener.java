/*
 * Relays the events of one banner load to the game's banner listener and to two reporting paths:
 * DataCenterReportPresent load events, and SdkApiRequests click and show records built from
 * BannerAdState. It also moves BannerAdState along: onAdLoaded marks the stored view ready, and
 * onAdFailedToLoad clears it so the next loadBanner builds a new one.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.report.SdkApiRequests;

/**
 * Listener for one banner load. Its adId and adData are copied into BannerAdState only when that
 * load succeeds.
 */
public final class BannerEventListener extends AdListener {
    /**
     * The unit this load was started for; it reaches BannerAdState.adId only on success.
     */
    public final String adId;
    public final String adData;

    public BannerEventListener(String id, String data) {
        this.adId = id;
        this.adData = data;
    }

    @Override
    public final void onAdClicked() {
        LogTool.d("banner onAdClicked");
        LogTool.d("callBannerClicked");
        if (AwInSDK.bannerAdListener != null) {
            AwInSDK.bannerAdListener.onBannerClicked();
        }
        // The click report reads ids from BannerAdState, so it describes the last loaded banner
        // rather than this listener's own fields.
        AdReportData reportData = new AdReportData();
        reportData.ad_place = BannerAdState.adPlace;
        reportData.ad_id = BannerAdState.adId;
        // Banner records use ad_type "1", while rewarded records use "0".
        reportData.ad_type = "1";
        reportData.action_type = "click";
        reportData.ad_platform = "admob";
        reportData.advertiser = "admob";
        reportData.ad_data = BannerAdState.adData;
        // Server, role and level are added only when stored game report data is present; otherwise
        // those fields keep their defaults.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);

    }

    @Override
    public final void onAdClosed() {
        // Close, impression and swipe events only log; no listener or report sees them.
        LogTool.d("banner onAdClosed");

    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // The whole error object is serialized to JSON for the log line.
        LogTool.d("banner onAdLoadFailed:" + FastJsonUtils.toJson(adError));
        // The failure is reported before state is cleared, so the report still carries the
        // previous loadedAdId.
        BannerAdState.onLoadFailed(adError.toString());
        // State is cleared only when a view was stored; with no view, loaded and revenue keep
        // their values.
        if (BannerAdState.adView != null) {
            // Clearing adView makes the next loadBanner build a fresh view instead of taking its
            // early success branch.
            BannerAdState.loadedAdId = "";
            BannerAdState.adView = null;
            BannerAdState.loaded = false;
            BannerAdState.revenue = 0.0d;
        }
    }

    @Override
    public final void onAdImpression() {
        LogTool.d("banner onAdImpression");

    }

    @Override
    public final void onAdLoaded() {
        LogTool.d("banner onAdLoaded");
        // loadedAdId and adId are both set, so the load, click and show reports name the same
        // unit.
        BannerAdState.loadedAdId = this.adId;
        BannerAdState.adId = this.adId;
        BannerAdState.adData = this.adData;
        // From here on isBannerReady returns true.
        BannerAdState.loaded = true;
        LogTool.d("callBannerLoadedSuccess");
        if (AwInSDK.bannerAdListener != null) {
            AwInSDK.bannerAdListener.onBannerLoadedSuccess();
        }
        // This is the same success event that loadBanner's early branch sends for an existing
        // view.
        DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "Banner", BannerAdState.adPlace, BannerAdState.loadedAdId, "load_success");
    }

    @Override
    public final void onAdOpened() {
        LogTool.d("banner onAdOpened");
        LogTool.d("callBannerExpanded");
        if (AwInSDK.bannerAdListener != null) {
            // The opened event reaches the game as expanded and is recorded as action "show" with
            // status 1.
            AwInSDK.bannerAdListener.onBannerExpanded();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = BannerAdState.adPlace;
        reportData.ad_id = BannerAdState.adId;
        reportData.status = 1;
        reportData.ad_type = "1";
        reportData.action_type = "show";
        reportData.ad_platform = "admob";
        reportData.advertiser = "admob";
        reportData.ad_data = BannerAdState.adData;
        // This is whatever the paid listener last wrote, or 0.0 after a failed load.
        reportData.revenue = BannerAdState.revenue;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
    }

    @Override
    public final void onAdSwipeGestureClicked() {
        LogTool.d("banner onAdSwipeGestureClicked");
    }
}
