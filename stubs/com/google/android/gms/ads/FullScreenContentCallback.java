// Stand-in for Google Mobile Ads (com.google.android.gms.ads.FullScreenContentCallback): display events of a
// full-screen ad.
package com.google.android.gms.ads;

/**
 * Display events of an interstitial, rewarded or app-open ad; override the ones needed.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
