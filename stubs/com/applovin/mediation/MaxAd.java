// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd): the ad a MAX callback describes.
package com.applovin.mediation;

/**
 * An ad served by the stand-in: its unit and the revenue its format pays per impression.
 */
public final class MaxAd {
    /** The network the stand-in reports as serving every ad. */
    public static final String NETWORK_NAME = "AppLovin";

    private final String adUnitId;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.revenue = format.revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getNetworkName() {
        // Always AppLovin here, where the SDK names the network that served the ad.
        return NETWORK_NAME;
    }

    /** Revenue of this impression in USD. */
    public double getRevenue() {
        return revenue;
    }
}
