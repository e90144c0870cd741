/*
 * Checks the automatic login when the game starts with jump_login at 1. The cases are: a new
 * guest, the cached user refreshed on a second start, a cached user the server no longer knows,
 * and Play Games, plus the login page when jump_login is off. newProcess resets the server
 * settings and the SDK's once-per-process flags before each simulated start. Because SPUtils keeps
 * its values across newProcess, a second start sees the user from the first, and counts of
 * requests taken before each start show which path ran.
 */
package app.account2;

import static app.account.ProviderLoginTest.LOGIN;
import static app.account.ProviderLoginTest.last;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static com.zalnovio.sdk.StartTest.count;
import static com.zalnovio.sdk.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.PlayGames;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.PhoneLoginDialog;
import sdkserver.PlatformServer;

/**
 * The automatic login on start (config jump_login): guest, a cached user again, Google Play Games, or the
 * login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    /** Each test is a new start of the game's process. */
    @Before
    public void newProcess() {
        // The SDK flags are reset here because the SDK skips its start and login when they hold
        // values from an earlier test.
        PlatformServer.SETTINGS.clear();
        SdkController.needsInit = true;
        SdkController.isLoggedIn = false;
    }

    /** Starts the game as a new process would (the SDK's start runs once per process), with the automatic login on. */
    public static GameActivity start() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 1);
        // isLoggedIn is left alone here; a caller that needs a logged-out start runs newProcess
        // first.
        SdkController.needsInit = true;
        return ExampleHost.launch();
    }

    public static GameActivity startAndLogIn() throws Exception {
        GameActivity game = start();
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000));
        return game;
    }

    @Test
    public void guestLoginThenTheCachedUserLogsInAgain() throws Exception {
        // Counted before the start so the test shows exactly one login request per fresh start.
        int logins = count(LOGIN);
        startAndLogIn();
        assertEquals(logins + 1, count(LOGIN));
        assertEquals("LOGIN_VISITOR", last(LOGIN).params.get("login_type"));
        String account = SPUtils.getUserInfo().account;
        // The success callback's JSON starts with the saved account, so the prefix check ties the
        // callback to that user.
        assertTrue(got("loginListener.onLoginSuccess[{\"account\":\"" + account + "\""));

        // The cached user in SPUtils survives the reset, so this start refreshes that user and
        // sends no new login.
        newProcess();
        int refreshes = count("user-center/v1/user/refresh");
        startAndLogIn();
        assertEquals(refreshes + 1, count("user-center/v1/user/refresh"));
        assertEquals(logins + 1, count(LOGIN));
        assertEquals(account, SPUtils.getUserInfo().account);
    }

    @Test
    public void aCachedLoginTheServerNoLongerKnowsAsksForANewOne() throws Exception {
        startAndLogIn();
        // The reset empties the server, so the cached user from the first start is unknown on the
        // next launch.
        PlatformServer.reset();
        newProcess();
        ExampleHost.launch();
        // The SDK reports logout reason 2, then shows the login page and clears the cached user.
        assertTrue(pumpUntil(() -> got("loginListener.onLogout[2]"), 20000));
        assertTrue(pumpUntil(() -> shown(PhoneLoginDialog.class.getName()) != null, 5000));
        assertEquals(null, SPUtils.getUserInfo());
    }

    @Test
    public void playGamesLogin() throws Exception {
        PlatformServer.SETTINGS.put("jump_login_type", "LOGIN_GOOGLE_PLAY");
        PlayGames.setAccount("player7");
        try {
            startAndLogIn();
        } finally {
            // Cleared in finally so the Play Games account does not reach later tests even if the
            // login fails.
            PlayGames.setAccount(null);
        }
        assertEquals("LOGIN_GOOGLE_PLAY", last(LOGIN).params.get("login_type"));
        assertEquals("LOGIN_GOOGLE_PLAY", SPUtils.getUserInfo().last_login.login_type);
    }

    @Test
    public void withoutAutoLoginTheLoginPageShows() throws Exception {
        // jump_login was cleared in newProcess, so there is no automatic login and the game gets
        // no callback.
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> shown(PhoneLoginDialog.class.getName()) != null, 20000));
        assertFalse(got("loginListener"));
    }
}
