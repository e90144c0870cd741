/*
 * Carries one interstitial from load to close through the static InterstitialAdState. onAdLoaded
 * cancels the load timeout, records the network, ids and adData, and notifies the game. Unless the
 * load is only a preload, it then shows the ad at once and clears the cached ad. Load failures go
 * to InterstitialAdState.loadFailed, the same path InterstitialTimeoutTask takes. Display, hide
 * and click each notify AwInSDK.interstitialAdListener when it is set and send an AdReportData
 * through SdkApiRequests.reportAdData; display also sends a data-center event.
 */
package ads.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import ads.report.SdkApiRequests;

/**
 * Listener for one interstitial load. Every callback reads and writes the static
 * InterstitialAdState, so a newer load overwrites the values that callbacks of an earlier ad will
 * report.
 */
public final class InterstitialEventListener implements MaxAdListener {
    public final String mAdId;
    public final String mAdData;
    /**
     * True for a preload: the load is reported, but the ad is not shown.
     */
    public final boolean mLoadOnly;

    /**
     * adId and adData reach the shared state only when the load succeeds, so a failed load leaves
     * the previous ad's values in place.
     */
    public InterstitialEventListener(String adId, String adData, boolean loadOnly) {
        this.mAdId = adId;
        this.mAdData = adData;
        this.mLoadOnly = loadOnly;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        LogTool.d("Interstitial onAdLoaded");
        // Runs first, so a pending timeout is stopped before success is reported.
        InterstitialAdState.cancelTimeout();
        // platform, adId and adData survive the reset below; the display, click and close reports
        // read them, while loadedAdId is cleared.
        InterstitialAdState.platform  = ad.getNetworkName();
        InterstitialAdState.adId = mAdId;
        InterstitialAdState.loadedAdId = mAdId;
        InterstitialAdState.loaded = true;
        InterstitialAdState.adData = mAdData;
        LogTool.d("callLoadInterstitialSuccess");
        if (AwInSDK.interstitialAdListener != null) {
            // The game hears of the load before the ad is shown.
            AwInSDK.interstitialAdListener.onInterstitialLoadSuccess();
        }
        // loadedAdId has just been set to mAdId, so the load event, and the show event below,
        // carry this listener's id.
        DataCenterReportPresent.eventAdReport("ad_load_success", "AppLovin MAX", "InterstitialAd", InterstitialAdState.placeId, InterstitialAdState.loadedAdId, "load_success");

        // With mLoadOnly (a preload) true the listener stops after reporting the load and leaves
        // the ad cached with loaded set to true.
        if (mLoadOnly) {
            return;
        }
        // The show event is sent before showAd and goes out even when the ad turns out not to be
        // ready.
        DataCenterReportPresent.eventAdReport("ad_show", "AppLovin MAX", "InterstitialAd", InterstitialAdState.placeId, InterstitialAdState.loadedAdId, "show_ad");
        // showAd runs only when MAX reports the ad ready. The state is cleared below either way,
        // so an ad that is not ready at this point is dropped.
        if (InterstitialAdState.interstitialAd.isReady()) {
            // The revenue listener is attached just before showing, so revenue paid for this
            // impression lands in InterstitialAdState.revenue.
            InterstitialAdState.interstitialAd.setRevenueListener(new InterstitialRevenueListener());
            InterstitialAdState.interstitialAd.showAd(InterstitialAdState.placeId);
        }
        // Reset the cached ad state once it has been shown
        InterstitialAdState.interstitialAd = null;
        // An empty string, not null, marks that no ad is cached.
        InterstitialAdState.loadedAdId = "";
        InterstitialAdState.loaded = false;
        // revenue is zeroed after showAd returns, so the show report sees only what the revenue
        // listener writes after this point.
        InterstitialAdState.revenue = 0.0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        String errorMsg = error.toString();
        LogTool.d("Interstitial onAdLoadFailed:" + error.toString());
        // The cached ad fields are not cleared here; any clearing is left to loadFailed.
        InterstitialAdState.loadFailed(errorMsg);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        LogTool.d("Interstitial onAdDisplayed");

        LogTool.d("callInterstitialDisplayed");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialDisplayed();
        }

        // Only the show report sets status; close and click leave it at the AdReportData default.
        // Every interstitial report uses ad_type "2", while rewarded uses "0" and app open uses
        // "3".
        AdReportData data = new AdReportData();
        data.ad_place = InterstitialAdState.placeId;
        data.ad_id = InterstitialAdState.adId;
        data.status = 1;
        data.ad_type = "2";
        data.action_type = "show";
        data.ad_platform = InterstitialAdState.platform;
        data.advertiser = "Max";
        data.ad_data = InterstitialAdState.adData;
        // Holds whatever InterstitialRevenueListener stored after the reset in onAdLoaded, or 0.0
        // if no revenue has arrived yet.
        data.revenue = InterstitialAdState.revenue;
        // Server, role and level are added only when game report data exists; otherwise the report
        // is sent without them.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);

        // Uses adId, because loadedAdId is already empty after a load that was shown at once.
        DataCenterReportPresent.eventAdReport("ad_show_success", "AppLovin MAX", "InterstitialAd", InterstitialAdState.placeId, InterstitialAdState.adId, "show_ad_success");
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        LogTool.d("Interstitial-ad from:" + ad.getNetworkName());

        LogTool.d("callInterstitialClicked");
        if (AwInSDK.interstitialAdListener != null) {
            // Closing only notifies the game and sends a report. The cached state was already
            // cleared in onAdLoaded, and no new load starts here.
            AwInSDK.interstitialAdListener.onInterstitialClosed();
        }

        AdReportData data = new AdReportData();
        data.ad_place = InterstitialAdState.placeId;
        data.ad_id = InterstitialAdState.adId;
        data.ad_type = "2";
        data.action_type = "close";
        data.ad_platform = InterstitialAdState.platform;
        data.advertiser = "Max";
        data.ad_data = InterstitialAdState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        // The close report carries neither revenue nor status.
        SdkApiRequests.reportAdData(data);
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        LogTool.d("Interstitial onAdClicked");

        LogTool.d("callInterstitialClicked");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialClicked();
        }

        AdReportData data = new AdReportData();
        data.ad_place = InterstitialAdState.placeId;
        data.ad_id = InterstitialAdState.adId;
        data.ad_type = "2";
        data.action_type = "click";
        data.ad_platform = InterstitialAdState.platform;
        data.advertiser = "Max";
        data.ad_data = InterstitialAdState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        LogTool.d("Interstitial onAdDisplayFailed:" + error.getMessage());

        LogTool.d("callInterstitialDisplayFailed");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialDisplayFailed(error.toString());
        }
        // A display failure leaves the cached state as it is and starts no reload, unlike the
        // app-open listener.
        DataCenterReportPresent.eventAdReport("ad_show_failed", "AppLovin MAX", "InterstitialAd", InterstitialAdState.placeId, InterstitialAdState.adId, error.toString());
    }
}
