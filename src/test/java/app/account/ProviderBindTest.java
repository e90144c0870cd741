/*
 * Checks binding and unbinding providers from the bind list, and saving a guest's progress to a
 * provider. Tests reuse ProviderLoginTest's helpers: signIn picks the account each provider
 * answers with, view waits for a screen, answer delivers the provider's result, and last reads the
 * server's latest request on a path. Results are checked in three places: the row's text, the
 * server requests, and the user's is_bind_* flag read back from SPUtils. The save-progress test
 * first creates a Play Games account, then logs out and continues as a guest, so that Play Games
 * account is already taken later.
 */
package app.account;

import static app.account.ProviderLoginTest.answer;
import static app.account.ProviderLoginTest.game;
import static app.account.ProviderLoginTest.last;
import static app.account.Screens.shown;
import static app.account.ProviderLoginTest.signIn;
import static app.account.ProviderLoginTest.view;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.report.SdkApiRequests;
import sdkserver.PlatformServer;

/**
 * Binding a provider from the bind list, unbinding it, and saving a guest's progress to a provider
 * (the guest keeps it, or the provider's own account takes over).
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderBindTest {

    /**
     * Reads the most recent game callback; on an empty CALLBACKS list the index is -1 and the get
     * throws.
     */
    static String lastCallback() {
        return GameActivity.CALLBACKS.get(GameActivity.CALLBACKS.size() - 1);
    }

    /** The user's bind flag for the login type, e.g. is_bind_google_play. */
    static int bound(String type) {
        // Worked example: "LOGIN_GOOGLE_PLAY".substring(6) is "GOOGLE_PLAY", lowercased to key
        // "is_bind_google_play". The user info is round-tripped through JSON so the flag can be
        // read by name, and fastjson's getIntValue gives 0 when the key is absent.
        return JSON.parseObject(JSON.toJSONString(SPUtils.getUserInfo())).getIntValue("is_bind_" + type.substring(6).toLowerCase());
    }

    static View row(int i) {
        // Index i is the position among the RecyclerView's current children, matched to the rows
        // array order below.
        return ((RecyclerView) view(BindAccountDialog.class, "recyclerView")).getChildAt(i);
    }

    static String status(int i) {
        return Screens.text(row(i), "aw_tv_bind");
    }

    @Test
    public void bindListBindsThenUnbindsEachProvider() throws Exception {
        ProviderLoginTest.start("LOGIN_VISITOR");
        BindAccountDialog.showBindAccount();
        // Order of the bind list's rows; the loop skips index 2, the email row, whose bind goes
        // through a code step.
        String[] rows = {"LOGIN_FACEBOOK", "LOGIN_GOOGLE", "LOGIN_EMAIL", "LOGIN_VK", "LOGIN_GOOGLE_PLAY"};
        for (int i : new int[]{0, 1, 3, 4}) {
            String type = rows[i];
            // Waits until the row is in its unbound state before each bind, which also waits for
            // the list to be laid out.
            assertTrue(pumpUntil(() -> status(i).equals("Bind"), 5000));
            // Gives each provider its own account, "80", "81", "83" and "84", so no bind collides
            // with an earlier one.
            signIn("8" + i);
            row(i).performClick();
            answer(Activity.RESULT_OK);
            assertTrue(type, pumpUntil(() -> status(i).equals("Unbind"), 10000));
            assertEquals(type, last("user-center/v1/user/bind").params.get("login_type"));
            assertEquals(1, bound(type));
            assertTrue(lastCallback().startsWith("loginListener.onBindResult"));

            row(i).performClick();
            // Unbinding asks first; the confirm in UnbindAccountDialog is what sends the unbind
            // request.
            view(UnbindAccountDialog.class, "tv_ok").performClick();
            answer(Activity.RESULT_OK);
            assertTrue(type, pumpUntil(() -> status(i).equals("Bind"), 10000));
            assertEquals(type, last("user-center/v1/user/unbind").params.get("login_type"));
            assertEquals(0, bound(type));
            assertTrue(lastCallback().startsWith("loginListener.onBindResult"));
        }
        // A cancelled bind tells the game nothing and sends nothing.
        GameActivity.CALLBACKS.clear();
        // Counted before the cancelled attempt so the check can show no new bind request went out.
        int binds = PlatformServer.requests("user-center/v1/user/bind").size();
        signIn(null);
        row(0).performClick();
        answer(Activity.RESULT_CANCELED);
        // CALLBACKS was cleared just above, so any loginListener callback within 1000 ms would
        // make pumpUntil return true.
        assertFalse(pumpUntil(() -> got("loginListener"), 1000));
        assertEquals(binds, PlatformServer.requests("user-center/v1/user/bind").size());
    }

    @Test
    public void saveProgressKeepsTheGuestOrSwitchesToTheProvidersAccount() throws Exception {
        // The Play Games account 93 exists; then the game logs out and the player goes on as a guest.
        signIn("93");
        ProviderLoginTest.start("LOGIN_GOOGLE_PLAY");
        // Remembered to check at the end that Play Games 93 switches back to this same account.
        String player = SPUtils.getUserInfo().account;
        signIn(null);
        // Logs out as if the game asked, so the next tap on the guest row creates a fresh guest.
        SdkApiRequests.logout(Constants.LogoutType.FROM_GAME);
        ProviderLoginTest.tap("LOGIN_VISITOR");
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 10000));
        String guest = SPUtils.getUserInfo().account;
        for (String type : new String[]{"LOGIN_GOOGLE", "LOGIN_FACEBOOK", "LOGIN_VK", "LOGIN_GOOGLE_PLAY"}) {
            // Each provider's account: "912" for Google, "914" for Facebook, "98" for VK; Play
            // Games reuses "93", which already owns an account.
            signIn(type.equals("LOGIN_GOOGLE_PLAY") ? "93" : "9" + type.length());
            LoginDialog page = new LoginDialog();
            page.showLoginDialog(game);
            ((RecyclerView) view(LoginDialog.class, "recyclerView")).getChildAt(page.loginTypes.indexOf(type)).performClick();
            answer(Activity.RESULT_OK);
            // Done once the latest save-progress request names this type and, except for Play
            // Games, the guest now shows the bind flag.
            assertTrue(type, pumpUntil(() -> type.equals(last("user-center/v1/user/save/progress").params.get("login_type"))
                    && (type.equals("LOGIN_GOOGLE_PLAY") || bound(type) == 1), 10000));
            assertEquals(null, shown(LoginDialog.class));
            if (!type.equals("LOGIN_GOOGLE_PLAY")) {
                // For the free accounts the guest stays logged in; only Play Games, already owned,
                // changes the user.
                assertEquals(guest, SPUtils.getUserInfo().account);
            }
        }
        // Google, Facebook and VK were free and now belong to the guest (an email: AccountDialogsTest); Play Games 93 is its own account.
        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 10000));
        // Taking over the Play Games account logs the guest out with reason 1 before logging in as
        // the stored player.
        assertTrue(got("loginListener.onLogout[1]"));
        assertEquals(player, SPUtils.getUserInfo().account);
    }
}
