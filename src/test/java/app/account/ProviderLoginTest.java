/*
 * Checks logging in through each provider row of the login page, a cancel at each provider, and
 * the type-4 switch to a provider's own account. The static helpers are shared with the other
 * account tests: start relaunches the game with automatic login of a given type, signIn sets the
 * account every provider answers with, and answer delivers the result of any screen a provider
 * opened. Each login is checked against the server's last login request and the user info saved in
 * SPUtils.
 */
package app.account;

import static app.account.Screens.shown;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.credentials.CredentialManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.gms.games.PlayGames;
import com.vk.api.sdk.VK;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.account2.SdkController;
import firebase.GoogleLogin;
import sdkserver.PlatformServer;

/**
 * Provider login from the login page (Google, Facebook, Play Games, VK) through the server's channel
 * login, cancels reaching onLoginFail, and the switch to another provider account (type 4).
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderLoginTest {

    /**
     * Login path, also read by the bind and auto-login tests.
     */
    public static final String LOGIN = "user-center/v1/user/login";
    /**
     * Order in which each test walks the providers.
     */
    static final String[] TYPES = {"LOGIN_GOOGLE", "LOGIN_FACEBOOK", "LOGIN_GOOGLE_PLAY", "LOGIN_VK"};
    /**
     * Set by start and read by view, tap and other test classes, so start must run before any of
     * them.
     */
    public static GameActivity game;

    /** Starts the game (automatic login of that type) with the Facebook app installed; waits for the login. */
    public static void start(String autoLoginType) throws Exception {
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        // The Facebook package is installed into the shadow package manager before the launch, so
        // the SDK finds it when it checks.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(fb);
        // Cleared first so settings from an earlier start cannot change which automatic login
        // runs.
        PlatformServer.SETTINGS.clear();
        PlatformServer.SETTINGS.put("jump_login", 1);
        PlatformServer.SETTINGS.put("jump_login_type", autoLoginType);
        // Resetting these two flags makes the SDK run its start and login again inside the same
        // JVM.
        SdkController.needsInit = true;
        SdkController.isLoggedIn = false;
        game = ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000));
    }

    /** Sets the account every sign-in stand-in answers with (null: the user cancels). */
    public static void signIn(String account) {
        CredentialManager.setAccount(account);
        FacebookSdk.setAccount(account);
        PlayGames.setAccount(account);
        VK.setAccount(account);
        // Cleared so that later got(...) checks see only the callbacks from this sign-in onward.
        GameActivity.CALLBACKS.clear();
    }

    public static <T extends View> T view(Class<?> screen, String id) {
        // Waits up to 5000 ms for the screen and fails if it never shows; ids resolve against the
        // game's resources.
        assertTrue(pumpUntil(() -> shown(screen) != null, 5000));
        return shown(screen).findViewById(ResourceUtil.getId(game, id));
    }

    /** The game's Activity gets the result of the screen the provider opened (Facebook, VK), if any. */
    public static void answer(int resultCode) {
        // A condition that is never true makes pumpUntil simply run the looper for 300 ms, giving
        // the provider time to start its screen.
        pumpUntil(() -> false, 300);
        ShadowActivity activity = shadowOf(AwInSDK.mActivity);
        // Null when no screen was started for a result; in that case nothing is delivered.
        ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
        if (started != null) {
            activity.receiveResult(started.intent, resultCode, null);
        }
    }

    public static PlatformServer.Request last(String path) {
        List<PlatformServer.Request> sent = PlatformServer.requests(path);
        // Throws if nothing was sent on that path.
        return sent.get(sent.size() - 1);
    }

    /** Taps the row of the login type on the login page. */
    static void tap(String type) {
        SdkController.showLoginPage(game);
        RecyclerView rows = view(PhoneLoginDialog.class, "recyclerView");
        // The row is picked by the type's index in Constants.LOGIN_TYPE_LIST, so the list order
        // must match the page's rows.
        rows.getChildAt(Constants.LOGIN_TYPE_LIST.indexOf(type)).performClick();
    }

    @Test
    public void eachProviderRowLogsInAndACancelFails() throws Exception {
        // Play Games is the automatic login but the player is not signed in: the guest login stands in once.
        signIn(null);
        start("LOGIN_GOOGLE_PLAY");
        // The Play Games auto login had no account, so the guest login is what the server
        // received.
        assertEquals("LOGIN_VISITOR", last(LOGIN).params.get("login_type"));
        assertEquals("LOGIN_VISITOR", SPUtils.getUserInfo().last_login.login_type);
        for (String type : TYPES) {
            // Gives each provider account "7" plus the type's length: "712" for Google, "714" for
            // Facebook, "717" for Play Games, "78" for VK. The session_id check below looks for
            // that text.
            signIn("7" + type.length());
            tap(type);
            answer(Activity.RESULT_OK);
            assertTrue(type, pumpUntil(() -> got("loginListener.onLoginSuccess"), 10000));
            assertEquals(type, last(LOGIN).params.get("login_type"));
            assertTrue(last(LOGIN).params.get("session_id").contains("7" + type.length()));
            assertEquals(type, SPUtils.getUserInfo().last_login.login_type);

            // signIn clears CALLBACKS, so the onLoginSuccess check after the cancel covers only
            // this attempt.
            signIn(null);
            tap(type);
            answer(Activity.RESULT_CANCELED);
            assertTrue(type, pumpUntil(() -> got("loginListener.onLoginFail"), 10000));
            assertFalse(got("loginListener.onLoginSuccess"));
        }
    }

    @Test
    public void typeFourSwitchesToTheProvidersAccount() throws Exception {
        start("LOGIN_VISITOR");
        for (String type : TYPES) {
            String before = SPUtils.getUserInfo().account;
            // An account per type, such as "sLOGIN_VK", which no earlier login used, so each
            // switch reaches a new user.
            signIn("s" + type);
            LoginTypeClickListener.startLogin(game, null, type, 4);
            answer(Activity.RESULT_OK);
            if (!type.equals("LOGIN_GOOGLE_PLAY")) {
                // Play Games logs in at once; the others ask first.
                view(SwitchToBoundAccountDialog.class, "tv_confirm").performClick();
            }
            assertTrue(type, pumpUntil(() -> got("loginListener.onLoginSuccess"), 10000));
            // Switching logs the previous user out with reason 1 before the new login succeeds.
            assertTrue(got("loginListener.onLogout[1]"));
            assertNotEquals(before, SPUtils.getUserInfo().account);
            assertEquals(type, SPUtils.getUserInfo().last_login.login_type);
        }
        signIn(null);
        // A cancelled type-4 login still tells the game, through onLoginFail.
        LoginTypeClickListener.startLogin(game, null, "LOGIN_FACEBOOK", 4);
        answer(Activity.RESULT_CANCELED);
        assertTrue(pumpUntil(() -> got("loginListener.onLoginFail"), 5000));

        // The SDK's own switch: the confirm logs out with the reason given (6: switch to Facebook), then the login page.
        SwitchAccountDialog.showSwitchAccountWithType(Constants.LogoutType.SWITCH_FB);
        view(SwitchAccountDialog.class, "tv_confirm").performClick();
        assertTrue(pumpUntil(() -> got("loginListener.onLogout[6]") && shown(PhoneLoginDialog.class) != null, 5000));
        // After the switch dialog's logout the SDK reports that a login is required again.
        assertTrue(SdkController.requireLogin());
    }

    @Test
    public void googleWithoutClientIdAndVkWithoutUserStopQuietly() throws Exception {
        start("LOGIN_VISITOR");
        // With an empty server client id the Google login stops at a toast and must leave no
        // loading dialog behind.
        GoogleLogin.googleServerClientId = "";
        GoogleLogin.login(game, 0);
        pumpUntil(() -> false, 300);
        assertEquals("GoogleServerClientId is empty~!", ShadowToast.getTextOfLatestToast());
        Screens.assertNoLoading();

        // A VK token of user 0 is no login: VK is logged out, nothing reaches the server or the game.
        int logins = PlatformServer.requests(LOGIN).size();
        signIn("0");
        tap("LOGIN_VK");
        answer(Activity.RESULT_OK);
        assertFalse(pumpUntil(() -> got("loginListener"), 1000));
        assertEquals(logins, PlatformServer.requests(LOGIN).size());
    }
}
