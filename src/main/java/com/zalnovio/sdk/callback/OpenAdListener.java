/*
 * App-open ad lifecycle from load to close; only the two failure callbacks carry a message.
 */
package com.zalnovio.sdk.callback;

/**
 * App-open ad events.
 */
public interface OpenAdListener {
    void onOpenAdLoaded();

    void onOpenAdLoadFailed(String msg);

    void onOpenAdDisplayed();

    void onOpenAdDisplayFailed(String msg);

    void onOpenAdClicked();

    void onOpenAdClose();
}
