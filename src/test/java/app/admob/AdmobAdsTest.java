/*
 * Checks the AdmobAdManager load and show calls the game makes, and the revenue reports that
 * follow. Each test starts AdHost and waits until AdmobAdManager is initialized. Rewarded,
 * interstitial and app-open ads are first preloaded with the flag true, then shown with false.
 * Each test compares the game's listener callbacks in order, the report actions, and the ad ids
 * found in the reports. The revenue test sets the paid value per ad and follows a running total,
 * which is reported once it reaches 0.01 USD and is then reset.
 */
package app.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.ads.MobileAds;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ads.AdHost;

/**
 * The game's load/show calls and their revenue through AdMob (AdmobAdManager), after the SDK started
 * the Google Mobile Ads SDK from the config.
 */
@RunWith(RobolectricTestRunner.class)
public class AdmobAdsTest {

    @Before
    public void start() throws IOException {
        AdHost.start(() -> AdmobAdManager.initialized);
    }

    /** Rewarded: preload, then show; the reward reaches the game and open/show/close reports the server. */
    @Test
    public void rewardedPreloadThenShow() {
        // Scene "1" has configured ad ids; "shop" is the place and "d1" the data that the show
        // report must carry.
        AdmobAdManager.loadRewardedAd("1", "shop", true, 5, "d1");
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedLoaded", 5000));
        AdmobAdManager.loadRewardedAd("1", "shop", false, 5, "d1");
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedClosed", 5000));
        assertEquals(Arrays.asList("onRewardedLoaded", "onRewardedStart", "onRewardedVerify", "onRewardedClosed"),
                AdHost.calls("rewardedAdListener"));
        // Reports for rewarded ads come under type "0"; interstitials use "2" and app-open ads
        // "3", as in the later tests.
        assertEquals(Arrays.asList("close", "open", "show"), AdHost.actions("0", "admob", "shop", 3));
        JSONObject show = AdHost.report("0", "admob", "shop", "show");
        assertEquals("shop", show.getString("ad_place"));
        assertEquals(AdmobAdManager.rewardedAdIds.get("1"), show.getString("ad_id"));
        assertEquals("d1", show.getString("ad_data"));
    }

    /** Interstitial: preload, then show; the display reports name the shown unit (loadedAdId). */
    @Test
    public void interstitialPreloadThenShow() {
        AdmobAdManager.loadInterstitial("1", "level_end", true, 5, "d2");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialLoadSuccess", 5000));
        AdmobAdManager.loadInterstitial("1", "level_end", false, 5, "d2");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        assertEquals(Arrays.asList("onInterstitialLoadSuccess", "onInterstitialDisplayed", "onInterstitialClosed"),
                AdHost.calls("interstitialAdListener"));
        assertEquals(Arrays.asList("close", "show"), AdHost.actions("2", "admob", "level_end", 2));
        // The display event carries the ad id of the interstitial that was shown, taken from
        // interstitialAdIds for scene "1".
        assertEquals(AdmobAdManager.interstitialAdIds.get("1"), AdHost.awaitDc("ad_show_success", "InterstitialAd").get(0));
    }

    /** App-open preload, then show. */
    @Test
    public void openAdPreloadThenShow() {
        AdmobAdManager.loadOpenAd("1", "splash", true, 5, "d3");
        assertTrue(AdHost.await("openAdListener", "onOpenAdLoaded", 5000));
        AdmobAdManager.loadOpenAd("1", "splash", false, 5, "d3");
        assertTrue(AdHost.await("openAdListener", "onOpenAdClose", 5000));
        assertEquals(Arrays.asList("onOpenAdLoaded", "onOpenAdDisplayed", "onOpenAdClose"), AdHost.calls("openAdListener"));
        assertEquals(Arrays.asList("close", "show"), AdHost.actions("3", "admob", "d3", 2));
        assertEquals(AdmobAdManager.openAdIds.get("1"), AdHost.awaitDc("ad_show_success", "AppOpenAd").get(0));
    }

    /** The banner loads hidden into the game's container, shows, hides. */
    @Test
    public void bannerLoadShowHide() {
        FrameLayout container = new FrameLayout(AwInSDK.mActivity);
        // Not ready before a load, and ready only after onBannerLoadedSuccess.
        assertFalse(AdmobAdManager.isBannerReady());
        AdmobAdManager.loadBanner("1", container, "bottom");
        assertTrue(AdHost.await("bannerAdListener", "onBannerLoadedSuccess", 5000));
        assertTrue(AdmobAdManager.isBannerReady());
        View banner = container.getChildAt(0);
        // The banner is added to the game's container but stays GONE until showBanner.
        assertEquals(View.GONE, banner.getVisibility());
        AdmobAdManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AdmobAdManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        // The place from loadBanner is kept in BannerAdState.
        assertEquals("bottom", BannerAdState.adPlace);
    }

    /** A scene without an ad id, or no scene, fails the load at once with the reason. */
    @Test
    public void unconfiguredSceneFails() {
        // Scene "9" has no configured id and the interstitial has an empty scene, so each load
        // fails at once.
        AdmobAdManager.loadRewardedAd("9", "p", true, 5, "");
        AdmobAdManager.loadInterstitial("", "p", false, 5, "");
        AdmobAdManager.loadBanner("9", new FrameLayout(AwInSDK.mActivity), "p");
        // Compared with the whole CALLBACKS list, so these three failures must be the only
        // callbacks and in call order.
        assertEquals(Arrays.asList("rewardedAdListener.onRewardedLoadFailed[\"服务端未配置该广告id\"]",
                "interstitialAdListener.onInterstitialLoadFailed[\"场景id不能为空\"]",
                "bannerAdListener.onBannerLoadFailed[\"服务端未配置该广告id\"]"), GameActivity.CALLBACKS);
    }

    /** Preloads start a timeout; each successful load must cancel it. */
    @Test
    public void successfulLoadCancelsTimeout() {
        // Preloads with 1 as the fourth argument; the test's wait of 1600 ms is meant to outlast
        // that timeout.
        AdmobAdManager.loadRewardedAd("1", "t", true, 1, "");
        AdmobAdManager.loadInterstitial("1", "t", true, 1, "");
        AdmobAdManager.loadOpenAd("1", "t", true, 1, "");
        // The app-open ad is awaited because it is loaded last.
        assertTrue(AdHost.await("openAdListener", "onOpenAdLoaded", 5000));
        // pumpUntil must return false: no load failure may appear during the 1600 ms once the
        // loads have succeeded.
        assertFalse(ExampleHost.pumpUntil(AdmobAdsTest::anyLoadFailed, 1600));
        // The preloaded ads then still show and close normally.
        AdmobAdManager.loadRewardedAd("1", "t", false, 1, "");
        AdmobAdManager.loadInterstitial("1", "t", false, 1, "");
        AdmobAdManager.loadOpenAd("1", "t", false, 1, "");
        assertTrue(AdHost.await("openAdListener", "onOpenAdClose", 5000));
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedClosed", 5000));
    }

    private static boolean anyLoadFailed() {
        return AdHost.calls("rewardedAdListener").contains("onRewardedLoadFailed")
                || AdHost.calls("interstitialAdListener").contains("onInterstitialLoadFailed")
                || AdHost.calls("openAdListener").contains("onOpenAdLoadFailed");
    }

    /** Each paid event reports its revenue; the running total is reported once it reaches 0.01 USD. */
    @Test
    public void revenueReportedAtThreshold() {
        // Starts the running total at 0 so the threshold sum is known.
        SPUtils.saveCurrentTaichiTroasCach(ChannelReportPresent.TOTAL_ADS_REVENUE, 0);
        int totals = AdHost.afEvents(ChannelReportPresent.TOTAL_ADS_REVENUE).size();
        int revenues = AdHost.afEvents("report_ads_renenue").size();
        // 4000 micros is 0.004 USD: the event reports its own revenue, but the total stays under
        // 0.01, so no total is reported.
        MobileAds.paidValueMicros = 4000;
        AdmobAdManager.loadInterstitial("1", "r", false, 5, "");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        assertEquals(revenues + 1, AdHost.afEvents("report_ads_renenue").size());
        assertEquals(totals, AdHost.afEvents(ChannelReportPresent.TOTAL_ADS_REVENUE).size());

        GameActivity.CALLBACKS.clear();
        // 6000 micros adds 0.006: the total reaches 0.004 + 0.006 = 0.01, so one total event of
        // 0.01 is sent and the stored total goes back to 0.
        MobileAds.paidValueMicros = 6000;
        AdmobAdManager.loadInterstitial("1", "r", false, 5, "");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        List<Map<String, Object>> total = AdHost.afEvents(ChannelReportPresent.TOTAL_ADS_REVENUE);
        assertEquals(totals + 1, total.size());
        assertEquals(0.01, ((Number) total.get(totals).get("value")).doubleValue(), 1e-6);
        assertEquals(0, SPUtils.getCurrentTaichiTroasCach(ChannelReportPresent.TOTAL_ADS_REVENUE), 1e-9);
        // paidValueMicros is static, so this value stays in place for the tests that run after
        // this one.
        MobileAds.paidValueMicros = 10000;
    }
}
