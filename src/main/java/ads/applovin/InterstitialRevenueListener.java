/*
 * Sends each paid interstitial impression to channel revenue reporting and stores its revenue in
 * InterstitialAdState for later reads.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;

public final class InterstitialRevenueListener implements MaxAdRevenueListener {

    @Override
    public void onAdRevenuePaid(MaxAd ad)
    {
        // Ad revenue
        ChannelReportPresent.MaxAdRevenue(ad);
        InterstitialAdState.revenue = ad.getRevenue();
    }
}
