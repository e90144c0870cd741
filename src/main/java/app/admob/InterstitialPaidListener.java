/*
 * Handles paid events for one interstitial. It forwards the loaded adapter's response info and the
 * value to channel revenue reporting, and keeps the amount for the next show report.
 */
package app.admob;

import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialPaidListener implements OnPaidEventListener {
    public final InterstitialAd ad;

    public InterstitialPaidListener(InterstitialAd interstitialAd) {
        this.ad = interstitialAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        ChannelReportPresent.AdmobAdRevenue(this.ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
        // For example, 1,500,000 micros give 1.5.
        InterstitialState.revenue = adValue.getValueMicros() / 1000000.0d;
    }
}
