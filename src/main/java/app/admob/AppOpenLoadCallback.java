/*
 * Handles the result of one app-open load, carrying the requested id, extra data and a loadOnly
 * flag. On success it stores the ad and its ids in AppOpenState, stops the timeout, and notifies
 * the listener and the data center. On failure it reports through AppOpenState.onLoadFailed and
 * clears the flags.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final String adId;
    public final String adData;
    public final boolean loadOnly;

    public AppOpenLoadCallback(String id, String data, boolean loadOnly) {
        this.adId = id;
        this.adData = data;
        this.loadOnly = loadOnly;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        LogTool.d("广告失败onAdFailed: " + FastJsonUtils.toJson(adError));
        // The failure is reported before adId is blanked, so the event carries the id held in
        // AppOpenState. AppOpenState.ad is left as it was.
        AppOpenState.onLoadFailed(adError.toString());
        AppOpenState.adId = "";
        AppOpenState.loaded = false;
        AppOpenState.revenue = 0.0d;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        super.onAdLoaded(ad);
        AppOpenState.ad = ad;
        // Cancelled first so that the pending timeout cannot report a failure after this success.
        AppOpenState.cancelTimeout();
        LogTool.d("onAdReady");
        LogTool.d("adapter class name: " + ad.getResponseInfo().getMediationAdapterClassName());
        AppOpenState.adId = this.adId;
        AppOpenState.loadedAdId = this.adId;
        AppOpenState.loaded = true;
        AppOpenState.adData = this.adData;

        // Short adapter class name, or AdMob when no mediation adapter served the ad
        String adapterName = ad.getResponseInfo().getMediationAdapterClassName();
        if (adapterName != null) {
            try {
                // lastIndexOf gives -1 when the name has no dot, so the whole name is kept. For
                // example, a.b.SomeAdapter becomes SomeAdapter.
                AppOpenState.adPlatform = adapterName.substring(adapterName.lastIndexOf(".") + 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            AppOpenState.adPlatform = "AdMob";
        }

        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdLoaded();
        }
        DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "AppOpenAd", null, AppOpenState.adId, "load_success");
        // With loadOnly, loaded stays true for a later show. Otherwise the flags and revenue are
        // cleared, while ad and loadedAdId remain set.
        if (this.loadOnly) {
            return;
        }
        AppOpenState.adId = "";
        AppOpenState.loaded = false;
        AppOpenState.revenue = 0.0d;


    }
}
