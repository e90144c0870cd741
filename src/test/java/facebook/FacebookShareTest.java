/*
 * Uses ProviderLoginTest's helpers: start launches with a login type, signIn sets the account the
 * share code sees, and answer ends the pending share activity with a result code. Share outcomes
 * are read as recorded facebookShareCallback strings. The second test checks the customer-service
 * intent with and without the Facebook app installed, then drives the H5 page's JsBridge calls for
 * an event, a binding and an account switch.
 */
package facebook;

import static app.account.ProviderLoginTest.answer;
import static app.account.ProviderLoginTest.game;
import static app.account.ProviderLoginTest.last;
import static app.account.ProviderLoginTest.signIn;
import static app.account.Screens.shown;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.present.ReportsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import app.account.ProviderLoginTest;
import app.account.SwitchAccountDialog;
import app.account2.JsBridge;
import sdkserver.PlatformServer;

/**
 * Facebook share of a link, a photo (Bitmap or image URL) and a video, its cancel; the
 * customer-service page on Facebook and the H5 page's JsBridge calls.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookShareTest {

    @Test
    public void eachShareKindSucceedsAndWithoutAnAccountItIsCancelled() throws Exception {
        ProviderLoginTest.start("LOGIN_VISITOR");
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Types 1 to 4 are tried. Type 4 passes a content video URI, the others an image URL
        // together with the 4x4 Bitmap.
        for (int type = 1; type <= 4; type++) {
            signIn("fb" + type);
            FacebookShare.share(type, type == 4 ? "content://media/video/1" : "https://127.0.0.1/s.png", photo);
            answer(Activity.RESULT_OK);
            assertTrue(pumpUntil(() -> got("facebookShareCallback.onFacebookShareSuccess"), 3000));
        }
        // With no account signed in, the share reports cancel even though the activity answers
        // RESULT_OK.
        signIn(null);
        FacebookShare.share(1, "https://127.0.0.1/s.png", null);
        answer(Activity.RESULT_OK);
        assertTrue(pumpUntil(() -> got("facebookShareCallback.onFacebookShareCancel"), 3000));
    }

    @Test
    public void servicePageAndH5Calls() throws Exception {
        ProviderLoginTest.start("LOGIN_VISITOR");
        String page = Constants.KEFU_BEAN.fb;
        FacebookLogin.openFacebookService();
        // With the Facebook app present, the started intent's data wraps the service page in the
        // Facebook app's own scheme.
        assertEquals("fb://facewebmodal/f?href=" + page, shadowOf(game).getNextStartedActivity().getDataString());

        // Without the Facebook app the H5 page's call opens the page in the browser.
        ShadowPackageManager pm = shadowOf(game.getPackageManager());
        // Removing the app package and registering a browser for the page's VIEW intent gives the
        // fallback intent a target to resolve to.
        pm.deletePackage("com.facebook.katana");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        JsBridge h5 = new JsBridge(game);
        h5.openFacebookService();
        // The JsBridge call lands asynchronously, so the test pumps until an activity start is
        // queued.
        assertTrue(pumpUntil(() -> shadowOf(game).peekNextStartedActivity() != null, 3000));
        assertEquals(page, shadowOf(game).getNextStartedActivity().getDataString());

        h5.reportEvent("{\"event\":\"h5_level_up\",\"properties\":{\"level\":3}}");
        // An event sent through the H5 bridge as JSON must reach a v3 upload under its event name.
        assertTrue(pumpUntil(() -> ReportsTest.uploaded("h5_level_up") != null, 10000));
        signIn("h5g");
        h5.bindPlatform(2);
        assertTrue(pumpUntil(() -> PlatformServer.requests("user-center/v1/user/bind").size() > 0, 5000));
        // bindPlatform(2) sends a bind request whose login_type is LOGIN_GOOGLE.
        assertEquals("LOGIN_GOOGLE", last("user-center/v1/user/bind").params.get("login_type"));
        h5.changeLogin();
        assertTrue(pumpUntil(() -> shown(SwitchAccountDialog.class) != null, 3000));
        // changeLogin opens the switch-account dialog without the game getting a logout callback.
        assertFalse(got("loginListener.onLogout"));
    }
}
