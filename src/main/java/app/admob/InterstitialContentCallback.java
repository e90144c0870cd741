/*
 * Relays the full-screen lifecycle of a shown interstitial to AwInSDK.interstitialAdListener and
 * to reporting. Click, show and close each build an AdReportData sent through SdkApiRequests. Show
 * success also goes to DataCenterReportPresent, and a display failure goes only there. All fields
 * come from InterstitialState, using loadedAdId rather than adId, because InterstitialLoadCallback
 * calls reset right after show and reset blanks adId. Close calls reset again once its report is
 * sent.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.report.SdkApiRequests;

public final class InterstitialContentCallback extends FullScreenContentCallback {

    @Override
    public final void onAdClicked() {
        LogTool.d("Interstitial onAdClicked");
        LogTool.d("callInterstitialClicked");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialClicked();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = InterstitialState.adPlace;
        reportData.ad_id = InterstitialState.loadedAdId;
        // Every interstitial report sends ad type "2", where the app-open callbacks send "3" for
        // the same fields.
        reportData.ad_type = "2";
        reportData.action_type = "click";
        reportData.ad_platform = InterstitialState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = InterstitialState.adData;
        // Server, role and level are added only when Kits.Empty.check does not find the stored
        // game report data empty; otherwise they are left unset.
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        LogTool.d("广告被撤销");
        LogTool.d("callInterstitialClicked");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialClosed();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = InterstitialState.adPlace;
        reportData.ad_id = InterstitialState.loadedAdId;
        reportData.ad_type = "2";
        reportData.action_type = "close";
        reportData.ad_platform = InterstitialState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = InterstitialState.adData;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
        // Reset runs after the report is sent, so the close report still reads the ad fields.
        // adPlace, adData and adPlatform are not touched by it.
        InterstitialState.reset();

    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        LogTool.d("Interstitial onAdDisplayFailed:" + adError.getMessage());
        LogTool.d("callInterstitialDisplayFailed");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialDisplayFailed(adError.getMessage());
        }
        // A display failure sends no AdReportData, only a data center event carrying the full
        // AdError text. The listener gets just the error's message.
        DataCenterReportPresent.eventAdReport("ad_show_failed", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.loadedAdId, adError.toString());
    }

    @Override
    public final void onAdImpression() {
        LogTool.d("Ad recorded an impression.");

    }

    @Override
    public final void onAdShowedFullScreenContent() {
        LogTool.d("callInterstitialDisplayed");
        if (AwInSDK.interstitialAdListener != null) {
            AwInSDK.interstitialAdListener.onInterstitialDisplayed();
        }
        AdReportData reportData = new AdReportData();
        reportData.ad_place = InterstitialState.adPlace;
        reportData.ad_id = InterstitialState.loadedAdId;
        // Only the show report sets status 1 and revenue. Revenue is whatever
        // InterstitialState.revenue holds at the moment this callback runs.
        reportData.status = 1;
        reportData.ad_type = "2";
        reportData.action_type = "show";
        reportData.ad_platform = InterstitialState.adPlatform;
        reportData.advertiser = "admob";
        reportData.ad_data = InterstitialState.adData;
        reportData.revenue = InterstitialState.revenue;
        if (!Kits.Empty.check(SPUtils.getGameReportData())) {
            reportData.server_id = SPUtils.getGameReportData().serverId;
            reportData.role_id = SPUtils.getGameReportData().roleId;
            reportData.game_level = SPUtils.getGameReportData().level;
        }
        SdkApiRequests.reportAdData(reportData);
        // After the AdReportData, the data center also gets an ad_show_success event for the same
        // place and id.
        DataCenterReportPresent.eventAdReport("ad_show_success", "admob", "InterstitialAd", InterstitialState.adPlace, InterstitialState.loadedAdId, "show_ad_success");
    }
}
