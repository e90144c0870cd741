/*
 * Interstitial lifecycle of load, display, click and close; only the load and display failures
 * carry a message.
 */
package com.zalnovio.sdk.callback;

/**
 * Interstitial ad events.
 */
public interface InterstitialAdListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFailed(String msg);

    void onInterstitialDisplayed();

    void onInterstitialDisplayFailed(String msg);

    void onInterstitialClicked();

    void onInterstitialClosed();
}
