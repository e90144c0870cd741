// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxRewardedAdListener): events of a rewarded ad.
package com.applovin.mediation;

/**
 * Ad events plus the reward.
 */
public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
