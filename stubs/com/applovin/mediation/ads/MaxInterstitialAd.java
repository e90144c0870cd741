// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxInterstitialAd).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;

/**
 * An interstitial ad for one unit id; behaviour in MaxFullscreenAd.
 */
public final class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }
}
