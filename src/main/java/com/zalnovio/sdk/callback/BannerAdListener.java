/*
 * Six argument-less banner events, except the load and display failures, which carry a message.
 */
package com.zalnovio.sdk.callback;

/**
 * Banner ad events.
 */
public interface BannerAdListener {
    void onBannerLoadedSuccess();

    void onBannerLoadFailed(String msg);

    void onBannerExpanded();

    void onBannerDisplayFailed(String msg);

    void onBannerClicked();

    void onBannerCollapsed();
}
