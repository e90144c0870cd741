/*
 * Sets the link the game was installed through, using static setters on AppsFlyerLib and
 * AppLinkData, or passes the link in the Intent that opens GameActivity. The tests then pump until
 * init succeeds and check three results: the preference values stored from the link's parameters,
 * the channelInfoCallback entries recorded by GameActivity, and the event ids in the v3 uploads.
 * The static state (the conversion flag, the callback list, the install links) is reset by hand
 * because the tests share one process.
 */
package appsflyer;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;
import com.facebook.applinks.AppLinkData;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.ui.present.ReportsTest;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The links the game was installed or opened through (AppsFlyer cross promotion and invite, Facebook app
 * link) are kept, reach channelInfoCallback and go up as events.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    static boolean gotDeepLinkId(String id) {
        // The callback entry holds its JSON as a quoted string, so the quotes are matched escaped.
        // The entry must start with the success prefix "[1," and name channel facebook with the
        // given deepLinkId.
        return GameActivity.CALLBACKS.stream().anyMatch(c -> c.startsWith("channelInfoCallback.onSuccess[1,")
                && c.contains("\\\"channel\\\":\\\"facebook\\\",\\\"deepLinkId\\\":\\\"" + id + "\\\""));
    }

    /** Each test is a new process: AppsFlyer starts again. */
    @Before
    public void newProcess() {
        // The flag is static and would carry over from an earlier test in the same JVM. Resetting
        // it lets the conversion data be handled again as on a fresh start.
        AppsFlyerReporter.conversionReceived = false;
    }

    @Test
    public void installLinksAreKeptAndReported() throws Exception {
        // (no deep_link_sub5: the conversion callback reads it but must do without)
        AppsFlyerLib.setInstallLink("https://game.onelink.me/tpl?deep_link_value=Cross-promotion&deep_link_sub1=ch3"
                + "&deep_link_sub2=u1&deep_link_sub3=ad&deep_link_sub4=app9");
        // The awattrparam value "ad42" is the id that gotDeepLinkId expects, so the Facebook
        // link's awattrparam becomes the deepLinkId.
        AppLinkData.setDeferredTargetUri(Uri.parse("https://fb.me/game?awattrparam=ad42"));
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("awInitListener.initSDKSuccess"), 20000));
        assertTrue(gotDeepLinkId("ad42"));
        // The key is built from the lowercased deep_link_value. The value joins sub2, sub4 and
        // sub1 with '&' in that order, which gives "u1&app9&ch3".
        assertEquals("u1&app9&ch3", SPUtils.getValue("aw_sdk_sp_af_cross-promotion"));
        assertTrue(pumpUntil(() -> ReportsTest.uploaded("app_cross-promotion") != null && ReportsTest.uploaded("app_facebook_deep_link") != null, 15000));
    }

    @Test
    public void inviteLinkThatOpensTheGameIsKept() throws Exception {
        // With both install links cleared, only the Intent's link can produce the stored invite id
        // and the deepLinkId.
        AppsFlyerLib.setInstallLink(null);
        AppLinkData.setDeferredTargetUri(null);
        // The servers are started by hand because GameActivity is built directly here rather than
        // through launch.
        ExampleHost.startServers();
        // CALLBACKS is static, and clearing it keeps entries from the earlier test from satisfying
        // got.
        GameActivity.CALLBACKS.clear();
        Robolectric.buildActivity(GameActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://game.onelink.me/tpl?deep_link_value=invite&deep_link_sub2=INV7&awattrparam=ad43"))).setup();
        assertTrue(pumpUntil(() -> got("awInitListener.initSDKSuccess"), 20000));
        // An invite link's deep_link_sub2 is stored as the invite id.
        assertEquals("INV7", SPUtils.getValue("aw_sdk_sp_af_invite_id"));
        assertTrue(gotDeepLinkId("ad43"));
    }
}
