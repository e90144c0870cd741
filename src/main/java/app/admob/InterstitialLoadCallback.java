/*
 * Handles the result of one interstitial load for a requested id and extra data. On success it
 * stores the ad in InterstitialState, stops the timeout, and notifies the listener and the data
 * center. Unless loadOnly is set, it then attaches InterstitialPaidListener and
 * InterstitialContentCallback, shows the ad on AwInSDK.mActivity and calls reset. On failure it
 * reports through InterstitialState.onLoadFailed, then resets.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final String adId;
    public final String adData;
    public final boolean loadOnly;

    public InterstitialLoadCallback(String id, String data, boolean loadOnly) {
        this.adId = id;
        this.adData = data;
        this.loadOnly = loadOnly;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        super.onAdFailedToLoad(adError);
        String error = adError.toString();
        LogTool.d("广告失败onAdFailed: " + FastJsonUtils.toJson(adError));
        // onLoadFailed runs before reset, so its event still reads adId before reset blanks it.
        InterstitialState.onLoadFailed(error);
        InterstitialState.reset();
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        InterstitialState.ad = interstitialAd;
        // Stops the Timer so that InterstitialTimeoutTask cannot report Time Out after this
        // success.
        InterstitialState.cancelTimeout();
        LogTool.d("onAdReady");
        LogTool.d("adapter class name: " + interstitialAd.getResponseInfo().getMediationAdapterClassName());
        InterstitialState.adId = this.adId;
        InterstitialState.loadedAdId = this.adId;
        InterstitialState.loaded = true;
        InterstitialState.adData = this.adData;

        // Short adapter class name, or AdMob when no mediation adapter served the ad
        String adapterName = interstitialAd.getResponseInfo().getMediationAdapterClassName();
        if (adapterName != null) {
            try {
                // Without a dot, lastIndexOf is -1 and the full name is kept. For example,
                // a.b.SomeAdapter yields SomeAdapter.
                InterstitialState.adPlatform = adapterName.substring(adapterName.lastIndexOf(".") + 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            InterstitialState.adPlatform = "AdMob";
        }

        LogTool.d("callLoadInterstitialSuccess");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialLoadSuccess();
        }
        DataCenterReportPresent.eventAdReport("ad_load_success", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.adId, "load_success");
        if (this.loadOnly) {
            return;
        }
        DataCenterReportPresent.eventAdReport("ad_show", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.adId, "show_ad");
        if (InterstitialState.ad != null) {
            // The paid listener and content callback are attached before show, so the paid, show
            // and click events reach them.
            InterstitialState.ad.setOnPaidEventListener(new InterstitialPaidListener(InterstitialState.ad));
            InterstitialState.ad.setFullScreenContentCallback(new InterstitialContentCallback());
            InterstitialState.ad.show(AwInSDK.mActivity);
        }
        // reset drops the ad and clears adId, loaded and revenue. The content callbacks later read
        // loadedAdId, adPlace and adData, which reset leaves set.
        InterstitialState.reset();
    }
}
