/*
 * Checks that with is_ump at 1 the ad managers start only after the consent answer, and checks the
 * rewarded flow through RewardedAdManager. The setup puts is_ump and waits until all three ad
 * managers report initialized. The rewarded test then makes two calls in order: the first preloads
 * and the second shows. It compares the game's awAdListener calls, the report actions and two
 * report fields with expected values.
 */
package app.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.google.android.ump.UserMessagingPlatform;
import com.zalnovio.sdk.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;

import ads.AdHost;
import ads.applovin.AppLovinAdManager;
import app.admob.AdmobAdManager;
import sdkserver.PlatformServer;

/**
 * Consent (the config's is_ump=1 starts the ad SDKs only once UMP allows ads) and the older
 * AdMob rewarded path (RewardedAdManager -> awAdListener).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentRewardedAdTest {

    @Before
    public void start() throws IOException {
        // Set before AdHost.start, which waits for all three ad managers to be initialized.
        PlatformServer.SETTINGS.put("is_ump", 1);
        AdHost.start(() -> RewardedAdManager.initialized && AdmobAdManager.initialized && AppLovinAdManager.initialized);
    }

    /** With is_ump=1 the ads start from the consent answer, once. */
    @Test
    public void consentStartsAds() {
        assertTrue(ConsentManager.adsInitialized);
        // The consent request was made without the under-age tag.
        assertFalse(UserMessagingPlatform.getConsentInformation(null).getLastParameters().isTagForUnderAgeOfConsent());
        assertTrue(ConsentManager.consentInformation.canRequestAds());
    }

    /** Preload, then show; the reward reaches the game and open/show/close reports the server. */
    @Test
    public void olderRewardedPreloadThenShow() {
        // true asks only to preload; the second call, with false, shows the ad that was loaded.
        RewardedAdManager.showRewardedAd("reward", true, 5);
        assertTrue(AdHost.await("awAdListener", "loadSuccess", 5000));
        RewardedAdManager.showRewardedAd("reward", false, 5);
        assertTrue(AdHost.await("awAdListener", "onVideoClosed", 5000));
        // The order of the game's callbacks is part of the check, from load to close.
        assertEquals(Arrays.asList("loadSuccess", "onVideoStart", "onVideoCompleted", "onRewardVerify",
                "onVideoClosed"), AdHost.calls("awAdListener"));
        assertEquals(Arrays.asList("close", "open", "show"), AdHost.actions("0", null, "reward", 3));
        JSONObject show = AdHost.report("0", null, "reward", "show");
        // The show report names the ad id configured for "reward" and carries revenue 0.01.
        assertEquals(Constants.CONFIG_AD_IDS.get("reward"), show.getString("ad_id"));
        assertEquals(0.01, show.getDoubleValue("revenue"), 1e-9);
        assertEquals(1, AdHost.report("0", null, "reward", "close").getIntValue("status"));
    }
}
