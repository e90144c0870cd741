/*
 * Handles the result of one rewarded load for a requested id and extra data. On success it stores
 * the ad in RewardedAdState, records its ids and platform, stops the timeout, and notifies the
 * listener and the data center. Unless loadOnly is set, it attaches paid and content callbacks,
 * shows the ad with a reward listener and calls resetState. Unlike the other load callbacks,
 * neither override calls super.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final String adId;
    public final String adData;
    public final boolean loadOnly;

    public RewardedLoadCallback(String id, String data, boolean loadOnly) {
        this.adId = id;
        this.adData = data;
        this.loadOnly = loadOnly;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        String error = adError.toString();
        LogTool.d("广告失败onAdFailed: " + FastJsonUtils.toJson(adError));
        // The failure is reported before resetState runs, so the report sees the state as it was.
        RewardedAdState.reportLoadFailed(error);
        RewardedAdState.resetState();
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdState.rewardedAd = rewardedAd;
        // Cancelled first so that RewardedTimeoutTask cannot report Time Out after this success.
        RewardedAdState.cancelTimeout();
        LogTool.d("onAdReady");
        LogTool.d("adapter class name: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());

        RewardedAdState.adId = this.adId;
        // requestId gets the same id as adId, and the data center events below read requestId.
        RewardedAdState.requestId = this.adId;
        RewardedAdState.adData = this.adData;
        RewardedAdState.loaded = true;

        // Short adapter class name, or AdMob when no mediation adapter served the ad
        String adapterName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        if (adapterName != null) {
            try {
                // Without a dot, lastIndexOf is -1 and the full name is kept. For example,
                // a.b.SomeAdapter becomes SomeAdapter.
                RewardedAdState.adPlatform = adapterName.substring(adapterName.lastIndexOf(".") + 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            RewardedAdState.adPlatform = "AdMob";
        }

        LogTool.d("callLoadSuccess");
        if (AwInSDK.rewardedAdListener != null) {
            AwInSDK.rewardedAdListener.onRewardedLoaded();
        }
        DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, "load_success");
        if (this.loadOnly) {
            return;
        }
        DataCenterReportPresent.eventAdReport("ad_show", "admob", "RewardedAd", RewardedAdState.adPlace, RewardedAdState.requestId, "show_ad");
        if (RewardedAdState.rewardedAd != null) {
            RewardedAdState.rewardedAd.setOnPaidEventListener(new RewardPaidListener(RewardedAdState.rewardedAd));
            RewardedAdState.rewardedAd.setFullScreenContentCallback(new RewardedAdCallback());
            // RewardEarnedListener is passed to show, so the reward goes there, while
            // RewardedAdCallback receives the full-screen events.
            RewardedAdState.rewardedAd.show(AwInSDK.mActivity, new RewardEarnedListener());
        } else {
            LogTool.d("广告未加载");
        }
        RewardedAdState.resetState();
    }

}
