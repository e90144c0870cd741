// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdRevenueListener): impression revenue.
package com.applovin.mediation;

/**
 * Told the revenue of each impression.
 */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
