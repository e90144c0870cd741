/*
 * Holds the banner ad and its ids as static fields. It has one helper that attaches a paid
 * listener to adView, and one that reports a load failure to the banner listener and the data
 * center.
 */
package app.admob;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.google.android.gms.ads.AdView;

public abstract class BannerAdState {
    public static AdView adView;
    public static String adId;
    public static boolean loaded;
    public static String adPlace;
    public static String adData;
    public static String loadedAdId;

    public static Double revenue;

    public static void listenPaidEvents() {
        // adView must already be set. The listener reads adView again each time it fires, and
        // 250000 micros are stored as 0.25.
        adView.setOnPaidEventListener(adValue -> {
            ChannelReportPresent.AdmobAdRevenue(adView.getResponseInfo().getLoadedAdapterResponseInfo(), adValue);
            // Micros to currency units
            revenue = adValue.getValueMicros() / 1000000.0d;
        });
    }

    public static void onLoadFailed(String error) {
        LogTool.d("callLoadBannerFailed=" + error);
        if (AwInSDK.bannerAdListener != null) {
            AwInSDK.bannerAdListener.onBannerLoadFailed(error);
        }
        DataCenterReportPresent.eventAdReport("ad_load_failed", "admob", "Banner", adPlace, loadedAdId, error);
    }
}
