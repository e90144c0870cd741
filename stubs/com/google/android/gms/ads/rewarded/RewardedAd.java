// Stand-in for Google Mobile Ads (com.google.android.gms.ads.rewarded.RewardedAd).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad; it keeps the reward configured when it loaded and grants it during the show (FullScreenAd).
 */
public final class RewardedAd extends FullScreenAd {
    /** Stand-in setting: the reward configured for rewarded units. */
    public static RewardItem configuredReward = new RewardItem(1, "coins");

    private final RewardItem rewardItem = configuredReward;

    private RewardedAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new RewardedAd(adUnitId));
    }

    public RewardItem getRewardItem() {
        return rewardItem;
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        present(listener == null ? null : () -> listener.onUserEarnedReward(rewardItem));
    }
}
