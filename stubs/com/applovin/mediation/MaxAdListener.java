// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdListener): load and display events of an ad.
package com.applovin.mediation;

/**
 * Events of a MAX ad.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
