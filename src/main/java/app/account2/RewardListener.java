/*
 * Handles the reward grant during a rewarded ad. It sets the flag read when the ad closes and
 * sends the channel ad report. It tells the listener the video completed and the reward was
 * verified. Finally it reports a "show" action with revenue and game data.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.report.SdkApiRequests;

public final class RewardListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        LogTool.d("onUserRewarded");
        // This is set first so that the close report in AdFullScreenCallback, which reads the
        // flag, marks the view as rewarded with status 1.
        RewardedAdManager.rewardEarned = true;
        ChannelReportPresent.adReport();
        LogTool.d("callVideoCompleted");
        // onVideoCompleted is always sent before onRewardVerify, each only when a listener is set.
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.onVideoCompleted();
        }
        LogTool.d("callRewardVerify");
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.onRewardVerify();
        }
        AdReportData adReportData = new AdReportData();
        adReportData.ad_place = RewardedAdManager.adPlace;
        adReportData.ad_id = RewardedAdManager.adId;
        adReportData.status = 1;
        adReportData.ad_type = "0";
        adReportData.action_type = "show";
        adReportData.ad_platform = RewardedAdManager.adPlatform;
        adReportData.advertiser = "admob";
        // This may still be null if no paid event has fired.
        adReportData.revenue = RewardedAdManager.revenue;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            adReportData.server_id = SPUtils.getGameReportData().serverId;
            adReportData.role_id = SPUtils.getGameReportData().roleId;
            adReportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(adReportData);
    }
}
