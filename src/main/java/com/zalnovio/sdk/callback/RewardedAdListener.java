/*
 * Rewarded ad lifecycle from load to close, plus a verify step; only the two failure callbacks
 * carry a message.
 */
package com.zalnovio.sdk.callback;

/**
 * Rewarded ad events.
 */
public interface RewardedAdListener {
    void onRewardedLoaded();

    void onRewardedLoadFailed(String msg);

    void onRewardedStart();

    void onRewardedClicked();

    void onRewardedClosed();

    void onRewardedVerify();

    void onRewardedDisplayFailed(String msg);
}
