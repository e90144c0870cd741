/*
 * Runs when AdMob grants the reward. The game's listener is asked to verify it, then the rewarded
 * "show" record, with status 1 and revenue, and a channel ad report are sent.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Gives the game its reward and reports the rewarded ad as "show".
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        LogTool.d("onUserRewarded");
        LogTool.d("callRewardVerify");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedVerify();
        }
        // The "show" record is tied to the reward, not to the display; RewardedAdCallback records
        // the display as "open".
        RewardedAdState.report("show", true);
        ChannelReportPresent.adReport();
    }
}
