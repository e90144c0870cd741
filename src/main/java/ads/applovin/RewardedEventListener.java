/*
 * Carries one rewarded ad through load, show, reward and close. onAdLoaded cancels the load
 * timeout, fills RewardedAdState and notifies the game. Unless the load is a preload, it then
 * shows the ad at once and drops the cached reference. onAdLoadFailed reports through
 * RewardedAdState.loadFailed and then clears the cached ad. The later callbacks notify
 * AwInSDK.rewardedAdListener when it is set and report through SdkApiRequests.reportAdData;
 * onUserRewarded also sends the channel revenue and ad reports.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;

/**
 * Listener for one rewarded-ad load. It writes the static RewardedAdState, so callbacks of an
 * older ad see the values of whichever load succeeded last.
 */
public final class RewardedEventListener implements MaxRewardedAdListener {

    /**
     * This unit id is written to both RewardedAdState.adId and loadedAdId when the load succeeds.
     */
    public final String mAdId;
    public final String mAdData;
    public final boolean mLoadOnly;

    public RewardedEventListener(String adId, String adData, boolean loadOnly) {
        this.mAdId = adId;
        this.mAdData = adData;
        this.mLoadOnly = loadOnly;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        LogTool.d("onAdReady=" + ad.getNetworkName());
        // Runs first, so a pending timeout is stopped before success is reported.
        RewardedAdState.cancelTimeout();
        // platform, adId and adData survive the reset below; the display, reward, click and close
        // reports use them.
        RewardedAdState.platform  = ad.getNetworkName();
        RewardedAdState.adId = mAdId;
        RewardedAdState.loadedAdId = mAdId;
        RewardedAdState.adData = mAdData;
        RewardedAdState.loaded = true;
        LogTool.d("callLoadSuccess");
        if (AwInSDK.rewardedAdListener != null) {
            // RewardedAdState is fully written before the game is told of the load.
            AwInSDK.rewardedAdListener.onRewardedLoaded();
        }
        DataCenterReportPresent.eventAdReport("ad_load_success", "AppLovin MAX", "RewardedAd", RewardedAdState.placeId, RewardedAdState.loadedAdId, "load_success");

        // A preload (mLoadOnly) leaves the ad cached and marked loaded for a later show.
        if (mLoadOnly) {
            return;
        }
        // Sent before the readiness check, so this event goes out even for an ad that is then
        // dropped.
        DataCenterReportPresent.eventAdReport("ad_show", "AppLovin MAX", "RewardedAd", RewardedAdState.placeId, RewardedAdState.loadedAdId, "show_ad");
        // The ad is shown only when ready. The reference is dropped below regardless, so an ad
        // that is not ready is discarded.
        if (RewardedAdState.rewardedAd.isReady()) {
            // Attached before showing so that lastAd and revenue are set by the time the reward
            // callback runs.
            RewardedAdState.rewardedAd.setRevenueListener(new RewardedRevenueListener());
            RewardedAdState.rewardedAd.showAd(RewardedAdState.placeId);
        }
        // Reset the cached ad state once it has been shown
        RewardedAdState.rewardedAd = null;
        RewardedAdState.loadedAdId = "";
        RewardedAdState.loaded = false;
        // Zeroed after showAd returns, so later reports see only the revenue that
        // RewardedRevenueListener writes from this point on.
        RewardedAdState.revenue = 0.0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        final String errorMsg = error.toString();
        LogTool.d("广告失败onAdFailed: " + FastJsonUtils.toJson(error));

        // The failure is reported before the state is cleared, so the event still carries the
        // previous loadedAdId.
        RewardedAdState.loadFailed(errorMsg);

        // Because these fields are cleared after every failure, a failed load always ends with no
        // cached ad and loaded set to false.
        RewardedAdState.rewardedAd = null;
        RewardedAdState.loadedAdId = "";
        RewardedAdState.loaded = false;
        RewardedAdState.revenue = 0.0;
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        LogTool.d("广告展示");

        LogTool.d("callVideoStart");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedStart();
        }
        DataCenterReportPresent.eventAdReport("ad_show_success", "AppLovin MAX", "RewardedAd", RewardedAdState.placeId, RewardedAdState.adId, "show_ad_success");

        AdReportData data = new AdReportData();
        data.ad_place = RewardedAdState.placeId;
        data.ad_id = RewardedAdState.adId;
        data.status = 1;
        // Type "0" with action "open" marks the start of the ad; the "show" report of the same
        // type is only sent on reward.
        data.ad_type = "0";
        data.action_type = "open";
        data.ad_platform = RewardedAdState.platform;
        data.advertiser = "Max";
        data.ad_data = RewardedAdState.adData;
        // Revenue here is whatever has arrived since the reset in onAdLoaded, and 0.0 if nothing
        // has arrived yet.
        data.revenue = RewardedAdState.revenue;

        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
    }

    /**
     * Runs when the user has earned the reward. It notifies the host app first, then reports
     * "show" with the revenue recorded so far.
     */
    @Override
    public void onUserRewarded(final MaxAd ad, final MaxReward reward) {
        LogTool.d("onUserRewarded");
        LogTool.d("callRewardVerify");
        if (AwInSDK.rewardedAdListener != null) {
            // The game is notified before the report is sent.
            AwInSDK.rewardedAdListener.onRewardedVerify();
        }

        AdReportData data = new AdReportData();
        data.ad_place = RewardedAdState.placeId;
        data.ad_id = RewardedAdState.adId;
        data.status = 1;
        data.ad_type = "0";
        // "show" is reported on reward, not on display, so a rewarded ad that is closed before its
        // reward produces no show report.
        data.action_type = "show";
        data.ad_platform = RewardedAdState.platform;
        data.advertiser = "Max";
        data.ad_data = RewardedAdState.adData;
        data.revenue = RewardedAdState.revenue;

        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
        // Only RewardedRevenueListener sets lastAd; if no revenue has arrived, the channel revenue
        // report is skipped but adReport still runs.
        if (RewardedAdState.lastAd != null) {
            ChannelReportPresent.MaxAdRevenue(RewardedAdState.lastAd);
        }
        ChannelReportPresent.adReport();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        LogTool.d("广告隐藏");
        LogTool.d("callVideoClose");
        if (AwInSDK.rewardedAdListener != null) {
            // Closing leaves RewardedAdState as it is and starts no new load.
            AwInSDK.rewardedAdListener.onRewardedClosed();
        }

        AdReportData data = new AdReportData();
        data.ad_place = RewardedAdState.placeId;
        data.ad_id = RewardedAdState.adId;
        data.ad_type = "0";
        data.action_type = "close";
        data.ad_platform = RewardedAdState.platform;
        data.advertiser = "Max";
        data.ad_data = RewardedAdState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        // The close report sets neither status nor revenue.
        SdkApiRequests.reportAdData(data);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        LogTool.d("点击广告");
        LogTool.d("callAdClick");

        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedClicked();
        }

        AdReportData data = new AdReportData();
        data.ad_place = RewardedAdState.placeId;
        data.ad_id = RewardedAdState.adId;
        data.ad_type = "0";
        data.action_type = "click";
        data.ad_platform = RewardedAdState.platform;
        data.advertiser = "Max";
        data.ad_data = RewardedAdState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // The error text is code and message joined by a colon, e.g. code 5 with message "x" gives
        // "5:x".
        String errorMsg = error.getCode() + ":" + error.getMessage();
        if (AwInSDK.rewardedAdListener != null) {
            // The game gets the code:message text, while the data-center event below gets
            // error.toString().
            AwInSDK.rewardedAdListener.onRewardedDisplayFailed(errorMsg);
        }
        // Uses adId rather than loadedAdId, which is already empty after a load that was shown at
        // once.
        DataCenterReportPresent.eventAdReport("ad_show_failed", "AppLovin MAX", "RewardedAd", RewardedAdState.placeId, RewardedAdState.adId, error.toString());
    }
}
