/*
 * Receives the result of a rewarded-ad load started by RewardedAdManager.showRewardedAd and writes
 * it into that class's shared static state. A failure clears the state and reports loadFailed. A
 * success stores the ad, unit id and platform, attaches the paid-event listener, cancels any
 * pending load timeout and signals loadSuccess. Unless the load was a preload, it then tries to
 * show the ad at once.
 */
package app.account2;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class AdLoadCallback extends RewardedAdLoadCallback {
    public final String adUnitId;
    /**
     * True for a preload: the ad is kept for a later showRewardedAd call instead of being shown
     * here.
     */
    public final boolean loadOnly;

    public AdLoadCallback(String adUnitId, boolean loadOnly) {
        this.adUnitId = adUnitId;
        this.loadOnly = loadOnly;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        LogTool.d("广告失败onAdFailed: " + FastJsonUtils.toJson(loadAdError));
        RewardedAdManager.resetState();
        RewardedAdManager.notifyLoadFailed(loadAdError.toString());
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAdManager.rewardedAd = rewardedAd;
        LogTool.d("onAdReady");
        LogTool.d("adapter class name: " + rewardedAd.getResponseInfo().getMediationAdapterClassName());
        RewardedAdManager.loadedAdUnitId = this.adUnitId;
        RewardedAdManager.adId = this.adUnitId;
        RewardedAdManager.adReady = true;
        String mediationAdapterClassName = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        if (mediationAdapterClassName != null) {
            try {
                // Keeps the text after the last dot, so "a.b.FooAdapter" becomes "FooAdapter"; a
                // name with no dot gives lastIndexOf -1, start index 0, and is kept whole.
                RewardedAdManager.adPlatform = mediationAdapterClassName.substring(mediationAdapterClassName.lastIndexOf(".") + 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            RewardedAdManager.adPlatform = "AdMob";
        }
        rewardedAd.setOnPaidEventListener(new PaidEventListener(rewardedAd));
        RewardedAdManager.rewardEarned = false;
        LogTool.d("callLoadSuccess");
        // Cancelling before loadSuccess keeps AdTimeoutTask from reporting a failure after this
        // success.
        if (RewardedAdManager.timeoutTimer != null) {
            RewardedAdManager.timeoutTimer.cancel();
        }
        if (RewardedAdManager.timeoutTask != null) {
            RewardedAdManager.timeoutTask.cancel();
        }
        RewardedAdManager.timeoutTimer = null;
        RewardedAdManager.timeoutTask = null;
        if (AwInSDK.awAdListener != null) {
            AwInSDK.awAdListener.loadSuccess();
        }
        if (!this.loadOnly) {
            if (!RewardedAdManager.initialized) {
                RewardedAdManager.notifyLoadFailed("调用失败，admob未初始化，或未导入admob依赖库");
            } else if (RewardedAdManager.rewardedAd != null) {
                RewardedAdManager.rewardedAd.setFullScreenContentCallback(new AdFullScreenCallback());
                RewardedAdManager.rewardedAd.show(AwInSDK.mActivity, new RewardListener());
            } else {
                LogTool.d("广告未加载");
            }
            // Clears the held ad right after show is called. The showing ad keeps running, and its
            // callbacks read the ad id, place and platform, which resetState leaves set.
            RewardedAdManager.resetState();
        }
    }
}
