// Stand-in for Google Mobile Ads (com.google.android.gms.ads.OnUserEarnedRewardListener).
package com.google.android.gms.ads;

/**
 * Told the reward a rewarded ad granted.
 */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem reward);
}
