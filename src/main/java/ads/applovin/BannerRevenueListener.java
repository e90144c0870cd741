package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;

/**
 * Banner广告收益监听
 */
public final  class BannerRevenueListener implements MaxAdRevenueListener
{


    /**
     * To get ad revenue details
     * @param maxAd     Immutable model of information about the ad.
     */
    @Override
    public void onAdRevenuePaid(final MaxAd maxAd)
    {

        // 通用收益回调上报
        ChannelReportPresent.MaxAdRevenue(maxAd);


        // 收益赋值
        BannerState.revenue=maxAd.getRevenue();



    }
}
