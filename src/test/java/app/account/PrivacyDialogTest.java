/*
 * Checks that the first-start dialogs appear when the platform server's settings ask for them, and
 * what their buttons lead to. Each test puts one setting flag at 1, launches the example host and
 * pumps the looper until a dialog of the expected class shows. It then clicks views by resource id
 * and checks three things: the game callbacks that ExampleHost recorded, the request counts from
 * StartTest, and what SPUtils saved. Agreeing or closing the auth notice ends in onAgree and a
 * saved config, while rejecting ends in onReject with no config saved.
 */
package app.account;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static com.zalnovio.sdk.StartTest.count;
import static com.zalnovio.sdk.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.AwDialog;
import sdkserver.PlatformServer;

/**
 * The first-start privacy dialog (links, agree, reject) and the East-Asia auth notice, as the
 * config asks for them.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    /**
     * Held as a name string because StartTest.shown looks dialogs up by class name.
     */
    static final String FIRST = FirstStartDialog.class.getName();
    Activity activity;

    @Before
    public void clearSettings() {
        // SETTINGS is static and outlives a test, so a flag left from an earlier test would change
        // which dialog start brings up.
        PlatformServer.SETTINGS.clear();
    }

    /**
     * Fails the test, rather than returning null, if the dialog with that tag is not shown within
     * 20000 ms of pumping.
     */
    AwDialog start(String setting, String tag) throws Exception {
        PlatformServer.SETTINGS.put(setting, 1);
        activity = ExampleHost.launch();
        assertTrue(pumpUntil(() -> shown(tag) != null, 20000));
        return shown(tag);
    }

    void click(AwDialog dialog, String id) {
        Screens.view(dialog, id).performClick();
    }

    @Test
    public void agreementLinkOpensItsPageAndAgreeGoesOn() throws Exception {
        AwDialog dialog = start("is_privacy_modal", FIRST);
        assertFalse(got("awPrivacyListener"));
        // Taken before agreeing so the later check needs just one more activation than here,
        // whatever the launch itself already sent.
        int activations = count("user-center/v1/device/activate");
        // the link's address comes from user/agreement: tap until it has come
        assertTrue(pumpUntil(() -> {
            // The click repeats on every pump round, so a tap made before the link's address
            // arrived is retried until the page opens or 10000 ms pass.
            click(dialog, "tv_user_agreement");
            return shown(AgreementDialog.class.getName()) != null;
        }, 10000));
        AwDialog page = shown(AgreementDialog.class.getName());
        WebView web = Screens.view(page, "webView");
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/page/agreement"));
        click(page, "iv_close");
        // The page's close button dismisses only the agreement page; the privacy dialog itself
        // stays up for the agree tap.
        assertFalse(page.isShowing());

        click(dialog, "tv_agree");
        assertTrue(pumpUntil(() -> got("awPrivacyListener.onAgree"), 10000));
        // Agreeing must also send a device activation request, seen as the count rising past the
        // value taken before.
        assertTrue(pumpUntil(() -> count("user-center/v1/device/activate") > activations, 10000));
        assertNull(shown(FIRST));
        assertTrue(SPUtils.getHavePrivacyShow());
        assertNotNull(SPUtils.getSdkConfig());
    }

    @Test
    public void rejectTellsTheGame() throws Exception {
        AwDialog dialog = start("is_privacy_modal", FIRST);
        click(dialog, "tv_reject");
        // Runs the tasks posted to the main looper so the reject callback is recorded before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(got("awPrivacyListener.onReject"));
        assertFalse(got("awPrivacyListener.onAgree"));
        // Rejecting saves no config, unlike agreeing or closing the auth notice.
        assertNull(SPUtils.getSdkConfig());
        // the exit due 2 s later must never run in the test JVM
        MainLooper.getInstance().removeCallbacksAndMessages(null);
    }

    @Test
    public void closingTheAuthNoticeSavesTheConfigAndGoesOn() throws Exception {
        AwDialog dialog = start("is_vietnam_audit", SouthAsiaAuthDialog.class.getName());
        // While the notice is open nothing is saved and the game has had no privacy callback yet.
        assertNull(SPUtils.getSdkConfig());
        assertFalse(got("awPrivacyListener"));
        click(dialog, "iv_close");
        assertTrue(pumpUntil(() -> got("awPrivacyListener.onAgree"), 10000));
        // The saved config carries the same flag that start set to 1 for this dialog.
        assertEquals(1, SPUtils.getSdkConfig().is_vietnam_audit);
    }
}
