/*
 * Sends each paid app-open impression to channel revenue reporting and keeps its revenue for the
 * next show report.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;

public final class AppOpenRevenueListener implements MaxAdRevenueListener {
    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        ChannelReportPresent.MaxAdRevenue(ad);
        AppOpenAdState.revenue = ad.getRevenue();
    }
}
