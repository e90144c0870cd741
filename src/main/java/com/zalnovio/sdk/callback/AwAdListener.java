/*
 * One method per stage, from init and load through playback to reward; only loadFailed carries
 * data.
 */
package com.zalnovio.sdk.callback;

/**
 * The older AdMob rewarded path's events.
 */
public interface AwAdListener {
    void initSuccess();

    void loadSuccess();

    void loadFailed(String msg);

    void onVideoStart();

    void onAdClick();

    void onVideoClosed();

    void onVideoCompleted();

    void onRewardVerify();
}
