package app.account2;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static com.zalnovio.sdk.StartTest.count;
import static com.zalnovio.sdk.StartTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.PlayGames;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.account.PhoneLoginDialog;
import sdkserver.PlatformServer;

/**
 * Job 4: the automatic login on start (config jump_login): guest, a cached user again, Google Play Games, or the
 * login page.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    static final String LOGIN = "user-center/v1/user/login";

    /** Each test is a new start of the game's process. */
    @Before
    public void newProcess() {
        PlatformServer.SETTINGS.clear();
        SdkController.needsInit = true;
        SdkController.isLoggedIn = false;
    }

    static void startAndLogIn() throws Exception {
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000));
    }

    @Test
    public void guestLoginThenTheCachedUserLogsInAgain() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 1);
        int logins = count(LOGIN);
        startAndLogIn();
        List<PlatformServer.Request> sent = PlatformServer.requests(LOGIN);
        assertEquals(logins + 1, sent.size());
        assertEquals("LOGIN_VISITOR", sent.get(sent.size() - 1).params.get("login_type"));
        String account = SPUtils.getUserInfo().account;
        assertTrue(got("loginListener.onLoginSuccess[{\"account\":\"" + account + "\""));

        newProcess();
        PlatformServer.SETTINGS.put("jump_login", 1);
        int refreshes = count("user-center/v1/user/refresh");
        startAndLogIn();
        assertEquals(refreshes + 1, count("user-center/v1/user/refresh"));
        assertEquals(logins + 1, count(LOGIN));
        assertEquals(account, SPUtils.getUserInfo().account);
    }

    @Test
    public void aCachedLoginTheServerNoLongerKnowsAsksForANewOne() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 1);
        startAndLogIn();
        PlatformServer.reset();
        newProcess();
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("loginListener.onLogout[2]"), 20000));
        assertTrue(pumpUntil(() -> shown(PhoneLoginDialog.class.getName()) != null, 5000));
        assertEquals(null, SPUtils.getUserInfo());
    }

    @Test
    public void playGamesLogin() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 1);
        PlatformServer.SETTINGS.put("jump_login_type", "LOGIN_GOOGLE_PLAY");
        PlayGames.setAccount("player7");
        try {
            startAndLogIn();
        } finally {
            PlayGames.setAccount(null);
        }
        List<PlatformServer.Request> sent = PlatformServer.requests(LOGIN);
        assertEquals("LOGIN_GOOGLE_PLAY", sent.get(sent.size() - 1).params.get("login_type"));
        assertEquals("LOGIN_GOOGLE_PLAY", SPUtils.getUserInfo().last_login.login_type);
    }

    @Test
    public void playGamesWithoutAPlayerFallsBackToGuest() throws Exception {
        PlatformServer.SETTINGS.put("jump_login", 1);
        PlatformServer.SETTINGS.put("jump_login_type", "LOGIN_GOOGLE_PLAY");
        startAndLogIn();
        assertEquals("LOGIN_VISITOR", SPUtils.getUserInfo().last_login.login_type);
    }

    @Test
    public void withoutAutoLoginTheLoginPageShows() throws Exception {
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> shown(PhoneLoginDialog.class.getName()) != null, 20000));
        assertFalse(got("loginListener"));
    }
}
