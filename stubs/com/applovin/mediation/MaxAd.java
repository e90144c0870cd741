// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAd): the ad a MAX callback describes.
package com.applovin.mediation;

/**
 * An ad served by the stand-in: its unit, format, placement and the revenue its format pays per impression.
 */
public final class MaxAd {
    /** The network the stand-in reports as serving every ad. */
    public static final String NETWORK_NAME = "AppLovin";

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String placement;
    private final double revenue;

    public MaxAd(String adUnitId, MaxAdFormat format, String placement) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.placement = placement;
        this.revenue = format.revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return NETWORK_NAME;
    }

    public String getPlacement() {
        return placement;
    }

    /** Revenue of this impression in USD. */
    public double getRevenue() {
        return revenue;
    }
}
