// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoadCallback): result of a full-screen ad load.
package com.google.android.gms.ads;

/**
 * Told the loaded ad, or why the load failed.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
