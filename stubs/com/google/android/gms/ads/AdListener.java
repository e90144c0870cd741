// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdListener): events of a banner AdView.
package com.google.android.gms.ads;

/**
 * Banner events; override the ones needed.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdSwipeGestureClicked() {
    }
}
