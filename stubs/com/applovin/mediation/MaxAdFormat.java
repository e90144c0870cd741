// Stand-in for the AppLovin MAX SDK (com.applovin.mediation.MaxAdFormat): the ad formats and the adaptive
// banner size.
package com.applovin.mediation;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.applovin.sdk.AppLovinSdkUtils;

/**
 * A MAX ad format. Each one carries the revenue (USD) the stand-in pays per impression; a run or test may set it.
 */
public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat(0.0005);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat(0.005);
    public static final MaxAdFormat REWARDED = new MaxAdFormat(0.01);
    public static final MaxAdFormat APP_OPEN = new MaxAdFormat(0.003);

    /** Stand-in setting: revenue paid per impression of this format. */
    public double revenue;

    private MaxAdFormat(double revenue) {
        this.revenue = revenue;
    }

    /** Full screen width in dp; height 90 dp from a 728 dp wide screen (tablets), else 50 dp. */
    public AppLovinSdkUtils.Size getAdaptiveSize(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int widthDp = Math.round(metrics.widthPixels / metrics.density);
        return new AppLovinSdkUtils.Size(widthDp, widthDp >= 728 ? 90 : 50);
    }
}
