/*
 * Turns the display events of a shown rewarded ad into game listener calls, SdkApiRequests records
 * and data-center events.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Display callbacks for a shown rewarded ad. Reports use requestId, which resetState leaves in place.
 */
public final class RewardedAdCallback extends FullScreenContentCallback {

    @Override
    public final void onAdClicked() {
        LogTool.d("callAdClick");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedClicked();
        }
        // Click and close records carry no status or revenue.
        RewardedAdState.report("click", false);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        LogTool.d("callVideoClose");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedClosed();
        }
        RewardedAdState.report("close", false);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LogTool.d("onAdFailedToShowFullScreenContent:" + adError.getMessage());
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedDisplayFailed(adError.getMessage());
        }
        // A display failure goes only to the game listener and the data center; no SdkApiRequests
        // record is sent and nothing is reloaded here.
        DataCenterReportPresent.eventAdReport("ad_show_failed", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, adError.toString());
    }

    @Override
    public final void onAdImpression() {
        LogTool.d("Ad recorded an impression.");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        LogTool.d("callVideoStart");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedStart();
        }
        // A start is recorded twice: once as an "open" record with revenue, and once as an
        // ad_show_success event.
        RewardedAdState.report("open", true);
        DataCenterReportPresent.eventAdReport("ad_show_success", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, "show_ad_success");
    }
}
