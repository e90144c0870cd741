/*
 * Relays AppLovin MAX app-open ad callbacks to the registered openAdListener and to two reporting
 * paths, keeping the shared load state in AppOpenAdState's static fields. A successful load
 * cancels the pending timeout and records the network, ad id and ad data, which the later display,
 * hide and click reports read back. Load failures go through AppOpenAdState.loadFailed. After an
 * ad is hidden or fails to display, a new load starts on AppOpenAdState.appOpenAd, so that field
 * must be set before these callbacks can run.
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
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;

public final class AppOpenAdListener implements MaxAdListener {
    public final String mAdId;
    public final String mAdData;
    /**
     * Decides whether onAdLoaded leaves the ad marked as loaded or clears the flags again.
     */
    public final boolean mLoadOnly;

    public AppOpenAdListener(String adId, String adData, boolean loadOnly) {
        this.mAdId = adId;
        this.mAdData = adData;
        this.mLoadOnly = loadOnly;
    }

    @Override
    public void onAdLoaded(final MaxAd ad) {
        LogTool.d("onAdLoaded=" + ad.getNetworkName());
        // Cancelled first so that a timeout task still pending does not report "Time Out" after
        // this success.
        AppOpenAdState.cancelTimeout();
        AppOpenAdState.platform = ad.getNetworkName();
        AppOpenAdState.adId = mAdId;
        // loadedAdId and loaded are set together here and cleared together below.
        AppOpenAdState.loadedAdId = mAdId;
        AppOpenAdState.adData = mAdData;
        AppOpenAdState.loaded = true;
        LogTool.d("OpenAd---" + "callLoadOpenAdlSuccess");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdLoaded();
        }

        // The ad id is read from the state that was just set from mAdId.
        DataCenterReportPresent.eventAdReport("ad_load_success", "AppLovin MAX", "AppOpenAd", null, AppOpenAdState.adId, "load_success");

        // A preload (mLoadOnly, the manager's isPreload) keeps the ad marked as loaded; a show that
        // found nothing loaded only loads: the flags are cleared and nothing is shown here.
        if (mLoadOnly) {
            return;
        }
        LogTool.d("OpenAd---resetLocalAd");
        AppOpenAdState.loadedAdId = "";
        AppOpenAdState.loaded = false;
        // Drops revenue stored for an earlier ad, so the show report does not reuse it unless a
        // new revenue callback arrives.
        AppOpenAdState.revenue = 0.0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // toString is what goes to the listener and to the failure report, unlike
        // onAdDisplayFailed, which gives the listener getMessage.
        final String errorMsg = error.toString();
        LogTool.d("onAdLoadFailed: " + FastJsonUtils.toJson(error));

        AppOpenAdState.loadFailed(errorMsg);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {
        LogTool.d("广告展示");
        LogTool.d("OpenAd---callOpenAdAdDisplayed");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdDisplayed();
        }

        // The show report is the only one here that sets status and revenue, and all three reports
        // use ad_type "3".
        AdReportData data = new AdReportData();
        data.ad_place = null;
        data.ad_id = AppOpenAdState.adId;
        data.status = 1;
        data.ad_type = "3";
        data.action_type = "show";
        data.ad_platform = AppOpenAdState.platform;
        data.advertiser = "Max";
        data.ad_data = AppOpenAdState.adData;
        // Taken from whatever AppOpenRevenueListener last stored, or 0.0 after a load that was not
        // load-only.
        data.revenue = AppOpenAdState.revenue;

        // Server, role and level are attached only when SPUtils holds non-empty game report data.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
        DataCenterReportPresent.eventAdReport("ad_show_success", "AppLovin MAX", "AppOpenAd", null, AppOpenAdState.adId, "show_ad_success");
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        final String errorMsg = error.getMessage();

        LogTool.d("onAdDisplayFailed: " + FastJsonUtils.toJson(error));

        LogTool.d("OpenAd---callOpenAdDisplayFailed:" + error);
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdDisplayFailed(errorMsg);
        }
        DataCenterReportPresent.eventAdReport("ad_show_failed", "AppLovin MAX", "AppOpenAd", null, AppOpenAdState.adId, error.toString());

        // Starts a new load on the shared ad, so the next show has one to use.
        AppOpenAdState.appOpenAd.loadAd();
    }

    @Override
    public void onAdHidden(final MaxAd ad) {
        LogTool.d("广告隐藏");
        LogTool.d("OpenAd---callOpenAdClose");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdClose();
        }

        // The close report carries no status and no revenue.
        AdReportData data = new AdReportData();
        data.ad_place = null;
        data.ad_id = AppOpenAdState.adId;
        data.ad_type = "3";
        data.action_type = "close";
        data.ad_platform = AppOpenAdState.platform;
        data.advertiser = "Max";
        data.ad_data = AppOpenAdState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);

        // Reloads after each close, the same as after a display failure.
        AppOpenAdState.appOpenAd.loadAd();
    }

    @Override
    public void onAdClicked(final MaxAd ad) {
        LogTool.d("点击广告");

        LogTool.d("OpenAd---callOpenAdClick");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdClicked();
        }

        // A click only reports. It changes no state and starts no load.
        AdReportData data = new AdReportData();
        data.ad_place = null;
        data.ad_id = AppOpenAdState.adId;
        data.ad_type = "3";
        data.action_type = "click";
        data.ad_platform = AppOpenAdState.platform;
        data.advertiser = "Max";
        data.ad_data = AppOpenAdState.adData;

        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            data.server_id = SPUtils.getGameReportData().serverId;
            data.role_id = SPUtils.getGameReportData().roleId;
            data.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(data);
    }
}
