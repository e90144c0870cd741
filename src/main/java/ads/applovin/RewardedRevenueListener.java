/*
 * Keeps the last paying ad and its revenue in RewardedAdState. Unlike the other revenue listeners,
 * it sends no channel report.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

public final class RewardedRevenueListener implements MaxAdRevenueListener {
    @Override
    public void onAdRevenuePaid(MaxAd ad)
    {
        // Ad revenue
        RewardedAdState.lastAd = ad;
        RewardedAdState.revenue = ad.getRevenue();
    }
}
