// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdViewAdListener): events of a banner view.
package com.applovin.mediation;

/**
 * Ad events plus banner expand and collapse.
 */
public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
