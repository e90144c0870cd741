/*
 * Handles AdMob's paid event for one rewarded ad: the revenue goes to the channel report, and a
 * copy is stored for the records sent later.
 */
package app.admob;

import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Keeps the rewarded ad so its response info can be read when the paid event arrives.
 */
public final class RewardPaidListener implements OnPaidEventListener {
    public final RewardedAd ad;

    public RewardPaidListener(RewardedAd rewardedAd) {
        this.ad = rewardedAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        // The channel report goes first. The stored value, for example 2500 micros becoming
        // 0.0025, is what later "open" or "show" records carry, until resetState sets it back to
        // 0.0.
        ChannelReportPresent.AdmobAdRevenue(this.ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
        // Micros to currency units
        RewardedAdState.revenue = adValue.getValueMicros() / 1000000.0d;
    }
}
