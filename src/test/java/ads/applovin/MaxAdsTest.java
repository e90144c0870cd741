/*
 * Drives the game-facing load and show calls on AppLovinAdManager under Robolectric and checks the
 * results through AdHost. AdHost records listener callbacks under each listener name, server
 * report actions keyed by ad type, platform and place, data-collection events and channel events.
 * Every load call takes a boolean: true only preloads, while false loads if needed and then shows.
 * Each test waits with AdHost.await, which gives a named callback up to 5000 ms, before it
 * compares the order of calls and the report fields.
 */
package ads.applovin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.applovin.sdk.AppLovinSdk;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.GameReportData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import ads.AdHost;
import gamedata.SocketReporter;
import com.zalnovio.example.ExampleHost;

/**
 * The game's load/show calls through AppLovin MAX, after the SDK started MAX from the config.
 */
@RunWith(RobolectricTestRunner.class)
public class MaxAdsTest {

    /**
     * Runs before every test and hands AdHost.start a supplier that reads
     * AppLovinAdManager.initialized.
     */
    @Before
    public void start() throws IOException {
        AdHost.start(() -> AppLovinAdManager.initialized);
    }

    /** Rewarded: preload, then show; the reward reaches the game and open/show/close reports the server. */
    @Test
    public void rewardedPreloadThenShow() {
        // A level-up report comes first so that the role it names, "r1", can be checked later as
        // role_id on the ad's show report.
        SocketReporter.report(JSON.parseObject("{\"reportType\":\"levelup\",\"serverId\":\"s1\",\"roleId\":\"r1\",\"level\":\"7\"}",
                GameReportData.class));
        // With true, the ad only loads; nothing is shown until the second call below with the same
        // unit key and place.
        AppLovinAdManager.loadRewardedAd("1", "shop", true, 5, "d1");
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedLoaded", 5000));
        // The same key and place with false shows the ad preloaded above, and the test waits until
        // the rewarded ad closes.
        AppLovinAdManager.loadRewardedAd("1", "shop", false, 5, "d1");
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedClosed", 5000));
        assertEquals(Arrays.asList("onRewardedLoaded", "onRewardedStart", "onRewardedVerify", "onRewardedClosed"),
                AdHost.calls("rewardedAdListener"));
        // Type "0" with count 3 asks for the last three recorded actions of rewarded ads on Max at
        // place "shop". They are compared in the order AdHost returns them.
        assertEquals(Arrays.asList("close", "open", "show"), AdHost.actions("0", "Max", "shop", 3));
        JSONObject show = AdHost.report("0", "Max", "shop", "show");
        assertEquals("shop", show.getString("ad_place"));
        // ad_id must be the unit id configured under key "1", and ad_data must be the last
        // argument passed to the load call.
        assertEquals(AppLovinAdManager.rewardedAdIds.get("1"), show.getString("ad_id"));
        assertEquals("d1", show.getString("ad_data"));
        assertEquals("r1", show.getString("role_id"));
        assertEquals(1, show.getIntValue("status"));
        // awaitDc returns the values of the matching data-collection events; the first must be the
        // shown unit id.
        assertEquals(AppLovinAdManager.rewardedAdIds.get("1"), AdHost.awaitDc("ad_show_success", "RewardedAd").get(0));
    }

    /** Interstitial: a show with nothing loaded loads, then shows. */
    @Test
    public void interstitialShowLoadsThenShows() {
        // Nothing is preloaded, so this single call must produce a load success before the
        // displayed and closed callbacks.
        AppLovinAdManager.loadInterstitial("1", "level_end", false, 5, "d2");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        assertEquals(Arrays.asList("onInterstitialLoadSuccess", "onInterstitialDisplayed", "onInterstitialClosed"),
                AdHost.calls("interstitialAdListener"));
        // Interstitial reports use type "2" and record only close and show, with no open action.
        assertEquals(Arrays.asList("close", "show"), AdHost.actions("2", "Max", "level_end", 2));
        assertEquals(AppLovinAdManager.interstitialAdIds.get("1"), AdHost.awaitDc("ad_show_success", "InterstitialAd").get(0));
        // The impression's revenue goes to the channels.
        assertTrue(AdHost.afEvents("report_ads_renenue").stream().anyMatch(e -> "AppLovin MAX".equals(e.get("ad_platform"))
                && AppLovinAdManager.interstitialAdIds.get("1").equals(e.get("ad_unit_id"))));
    }

    /** App-open preload, then show. */
    @Test
    public void openAdPreloadThenShow() {
        // The app-open ad uses type "3" in the report queries below.
        AppLovinAdManager.loadOpenAd("1", "splash", true, 5, "d3");
        assertTrue(AdHost.await("openAdListener", "onOpenAdLoaded", 5000));
        AppLovinAdManager.loadOpenAd("1", "splash", false, 5, "d3");
        assertTrue(AdHost.await("openAdListener", "onOpenAdClose", 5000));
        // (the close starts the next preload, whose onOpenAdLoaded may follow)
        assertEquals(Arrays.asList("onOpenAdLoaded", "onOpenAdDisplayed", "onOpenAdClose"), AdHost.calls("openAdListener").subList(0, 3));
        // App-open reports are looked up by "d3", the ad data, and not by the place "splash". The
        // banner reports below are looked up by place.
        assertEquals(Arrays.asList("close", "show"), AdHost.actions("3", "Max", "d3", 2));
    }

    /** The banner loads hidden into the game's container, shows, hides; its reports carry the place. */
    @Test
    public void bannerLoadShowHide() {
        // The game's container is built on the activity that the SDK holds.
        FrameLayout container = new FrameLayout(AwInSDK.mActivity);
        // Before loadBanner runs, isBannerReady must report false.
        assertFalse(AppLovinAdManager.isBannerReady());
        AppLovinAdManager.loadBanner("1", container, "bottom");
        assertTrue(AdHost.await("bannerAdListener", "onBannerLoadedSuccess", 5000));
        assertTrue(AppLovinAdManager.isBannerReady());
        // The loaded banner becomes the container's first child and stays GONE until showBanner
        // makes it visible.
        View banner = container.getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        AppLovinAdManager.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
        AppLovinAdManager.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());

        // The display report (BannerEventListener.onAdDisplayed) names the place, and the place is not the ad data.
        BannerState.reportExpanded();
        assertEquals(Arrays.asList("show"), AdHost.actions("1", "Max", "bottom", 1));
        JSONObject show = AdHost.reports("1", "Max", "bottom").get(0);
        assertEquals("bottom", show.getString("ad_place"));
        // loadBanner takes no data argument, so the report's ad_data is null and not the place.
        assertNull(show.getString("ad_data"));
        assertEquals(AppLovinAdManager.bannerAdIds.get("1"), show.getString("ad_id"));
    }

    /** The ad inspector opens the MAX mediation debugger. */
    @Test
    public void adInspectorOpens() {
        AppLovinAdManager.openAdInspector();
        // Success is read back from the AppLovin SDK instance for the same activity.
        assertTrue(AppLovinSdk.getInstance(AwInSDK.mActivity).isMediationDebuggerShown());
    }

    /** A second preload before the first answered starts the timeout; the successful load must cancel it. */
    @Test
    public void successfulLoadCancelsTimeout() {
        // Each unit is preloaded twice in a row with a 1-second timeout, so the second call
        // arrives while the first load is still pending.
        AppLovinAdManager.loadRewardedAd("1", "t", true, 1, "");
        AppLovinAdManager.loadRewardedAd("1", "t", true, 1, "");
        AppLovinAdManager.loadInterstitial("1", "t", true, 1, "");
        AppLovinAdManager.loadInterstitial("1", "t", true, 1, "");
        AppLovinAdManager.loadOpenAd("1", "t", true, 1, "d3");
        AppLovinAdManager.loadOpenAd("1", "t", true, 1, "d3");
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialLoadSuccess", 5000));
        assertTrue(AdHost.await("openAdListener", "onOpenAdLoaded", 5000));
        // The wait lasts 1600 ms, longer than the 1-second timeout. A false result means no
        // load-failed callback fired, so the successful loads cancelled every pending timeout.
        assertFalse(ExampleHost.pumpUntil(() -> AdHost.calls("rewardedAdListener").contains("onRewardedLoadFailed")
                || AdHost.calls("interstitialAdListener").contains("onInterstitialLoadFailed")
                || AdHost.calls("openAdListener").contains("onOpenAdLoadFailed"), 1600));
        // The preloaded rewarded and interstitial ads can still be shown afterwards.
        AppLovinAdManager.loadRewardedAd("1", "t", false, 1, "");
        AppLovinAdManager.loadInterstitial("1", "t", false, 1, "");
        assertTrue(AdHost.await("rewardedAdListener", "onRewardedClosed", 5000));
        assertTrue(AdHost.await("interstitialAdListener", "onInterstitialClosed", 5000));
        // The load events name the unit being loaded.
        assertEquals(AppLovinAdManager.rewardedAdIds.get("1"), AdHost.awaitDc("ad_load", "RewardedAd").get(0));
    }
}
