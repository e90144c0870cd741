/*
 * Reacts to the full-screen lifecycle of a shown rewarded ad. It forwards click, open, close and
 * show-failure events to the shared awAdListener when one is set. It reports click, open and close
 * actions through SdkApiRequests.reportAdData. Every report reads the ad id, place and platform
 * from RewardedAdManager's static fields, and resetState leaves those intact, so they stay valid
 * for the whole showing.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.report.SdkApiRequests;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    @Override
    public final void onAdClicked() {
        LogTool.d("点击广告");
        LogTool.d("callAdClick");
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.onAdClick();
        }
        // ad_type "0" is sent on every report built in these callbacks and in RewardListener.
        AdReportData adReportData = new AdReportData();
        adReportData.ad_id = RewardedAdManager.adId;
        adReportData.ad_place = RewardedAdManager.adPlace;
        adReportData.ad_type = "0";
        adReportData.ad_platform = RewardedAdManager.adPlatform;
        adReportData.action_type = "click";
        SdkApiRequests.reportAdData(adReportData);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        LogTool.d("广告被撤销");
        LogTool.d("callVideoClose");
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.onVideoClosed();
        }
        AdReportData adReportData = new AdReportData();
        // Status is 1 only when RewardListener set rewardEarned before the ad closed; a user who
        // closes early is reported with status 0.
        if (RewardedAdManager.rewardEarned) {
            adReportData.status = 1;
        } else {
            adReportData.status = 0;
        }
        adReportData.ad_id = RewardedAdManager.adId;
        adReportData.ad_place = RewardedAdManager.adPlace;
        adReportData.ad_type = "0";
        adReportData.ad_platform = RewardedAdManager.adPlatform;
        adReportData.action_type = "close";
        SdkApiRequests.reportAdData(adReportData);
        // This runs after the status is read because resetState sets rewardEarned back to false.
        RewardedAdManager.resetState();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LogTool.d("广告播放失败");
        // A show failure goes out through the load-failure path, so listeners receive loadFailed
        // rather than a close event.
        RewardedAdManager.resetState();
        RewardedAdManager.notifyLoadFailed("播放失败");
    }

    @Override
    public final void onAdImpression() {
        LogTool.d("Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        LogTool.d("onAdVideoStart");
        LogTool.d("callVideoStart");
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.onVideoStart();
        }
        AdReportData adReportData = new AdReportData();
        adReportData.ad_place = RewardedAdManager.adPlace;
        adReportData.ad_id = RewardedAdManager.adId;
        adReportData.status = 1;
        adReportData.ad_type = "0";
        adReportData.action_type = "open";
        adReportData.ad_platform = RewardedAdManager.adPlatform;
        adReportData.advertiser = "admob";
        // Holds the value from the most recent paid event, or null if none has fired yet.
        adReportData.revenue = RewardedAdManager.revenue;
        // Server, role and level are added only when stored game report data exists.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            adReportData.server_id = SPUtils.getGameReportData().serverId;
            adReportData.role_id = SPUtils.getGameReportData().roleId;
            adReportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(adReportData);
    }
}
