// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.ads.MaxAppOpenAd).
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;

/**
 * An app-open ad for one unit id; behaviour in MaxFullscreenAd.
 */
public final class MaxAppOpenAd extends MaxFullscreenAd {
    public MaxAppOpenAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.APP_OPEN);
    }
}
