/*
 * Handles paid events for one app-open ad. It passes the loaded adapter's response info and the
 * value to channel revenue reporting, then stores the amount in currency units in
 * AppOpenState.revenue.
 */
package app.admob;

import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenPaidListener implements OnPaidEventListener {
    public final AppOpenAd ad;

    public AppOpenPaidListener(AppOpenAd openAd) {
        this.ad = openAd;
    }

    @Override
    public final void onPaidEvent(AdValue adValue) {
        ChannelReportPresent.AdmobAdRevenue(this.ad.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
        AppOpenState.revenue = adValue.getValueMicros() / 1000000.0d;
    }
}
