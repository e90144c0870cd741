/*
 * Forwards each paid event of one rewarded ad to the revenue report and stores its value for the
 * later ad reports.
 */
package app.account2;

import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class PaidEventListener implements OnPaidEventListener {
    public final RewardedAd rewardedAd;

    public PaidEventListener(RewardedAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        ChannelReportPresent.AdmobAdRevenue(this.rewardedAd.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
        // Converts micros to currency units, so 12500 micros gives 0.0125; this overwrites the
        // shared revenue read by the open and show reports.
        RewardedAdManager.revenue = adValue.getValueMicros() / 1E06;
    }
}
