/*
 * Forwards app-open full-screen events to AwInSDK.openAdListener when one is set, and reports
 * them. Click, close and show each build an AdReportData from AppOpenState and send it through
 * SdkApiRequests. Show success also goes to DataCenterReportPresent, and a display failure goes
 * only there. Impressions are only logged. Reports use loadedAdId, which the load-failure and
 * clearing paths in AppOpenLoadCallback leave untouched, and ad_place is always null for this
 * format.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.report.SdkApiRequests;

public final class AppOpenContentCallback extends FullScreenContentCallback {
    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        LogTool.d("onAdClicked");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdClicked();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = null;
        reportData.ad_id = AppOpenState.loadedAdId;
        // App-open reports send ad type "3", where the interstitial callbacks send "2" for the
        // same fields. AppOpenState holds no placement, so ad_place stays null.
        reportData.ad_type = "3";
        reportData.action_type = "click";
        reportData.ad_platform = AppOpenState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = AppOpenState.adData;
        // Game server, role and level are copied only when Kits.Empty.check does not find the
        // stored game report data empty. The getter is called again for each field.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);

    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        LogTool.d("onAdDismissedFullScreenContent");
        if (AwInSDK.openAdListener != null) {
            // Close clears nothing in AppOpenState, unlike the interstitial close, which calls
            // reset, so the ad, its ids and revenue keep their values.
            AwInSDK.openAdListener.onOpenAdClose();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = null;
        reportData.ad_id = AppOpenState.loadedAdId;
        reportData.ad_type = "3";
        reportData.action_type = "close";
        reportData.ad_platform = AppOpenState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = AppOpenState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The whole AdError is serialised to JSON for the log. The listener receives only its
        // message, and the data center event gets its toString form. No AdReportData is sent in
        // this case.
        LogTool.d("onAdFailedToShowFullScreenContent" + FastJsonUtils.toJson(adError));
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdDisplayFailed(adError.getMessage());
        }
        DataCenterReportPresent.eventAdReport("ad_show_failed", "admob", "AppOpenAd", null, AppOpenState.loadedAdId, adError.toString());
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        LogTool.d("onAdImpression");
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        LogTool.d("onAdShowedFullScreenContent");
        if (AwInSDK.openAdListener != null) {
            AwInSDK.openAdListener.onOpenAdDisplayed();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = null;
        reportData.ad_id = AppOpenState.loadedAdId;
        // Only show reports set status 1 and revenue. Revenue is the current AppOpenState.revenue,
        // last stored in currency units by AppOpenPaidListener or zeroed by AppOpenLoadCallback.
        reportData.status = 1;
        reportData.ad_type = "3";
        reportData.action_type = "show";
        reportData.ad_platform = AppOpenState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = AppOpenState.adData;
        reportData.revenue = AppOpenState.revenue;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }


        SdkApiRequests.reportAdData(reportData);
        DataCenterReportPresent.eventAdReport("ad_show_success", "admob", "AppOpenAd", null, AppOpenState.loadedAdId, "show_ad_success");

    }
}
