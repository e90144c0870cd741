/*
 * Drives the login page and email login from the example game's start using the Screens helpers,
 * and checks both the listener lines recorded by the game and the requests PlatformServer saw.
 * Screens.start(0) leaves the login page showing, while start(1) leaves a logged-in user for the
 * logout and email-code tests. An email code is read straight from the server with
 * PlatformServer.emailCode and typed in with enterCode.
 */
package app.account;

import static app.account.Screens.await;
import static app.account.Screens.enterCode;
import static app.account.Screens.last;
import static app.account.Screens.row;
import static app.account.Screens.sendCode;
import static app.account.Screens.shown;
import static app.account.Screens.text;
import static app.account.Screens.view;
import static app.account.Screens.visible;
import static app.account.Screens.waitFor;
import static com.zalnovio.example.ExampleHost.got;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ads.report.SdkApiRequests;
import app.ui.AwDialog;
import sdkserver.PlatformServer;

/**
 * The login page, email login with its code, the game's logout and the email
 * code for the game, each from the example game's start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {

    @Test
    public void loginPageListsTheKnownConfigTypesAndGuestLogsIn() throws Exception {
        // Three login types are configured, yet the page has only two rows, email then visitor;
        // LOGIN_PHONE gets no row.
        Screens.start(0, "login_type", List.of("LOGIN_EMAIL", "LOGIN_PHONE", "LOGIN_VISITOR"));
        AwDialog page = shown(PhoneLoginDialog.class);
        assertEquals(2, ((RecyclerView) view(page, "recyclerView")).getChildCount());
        assertEquals(ResourceUtil.getString("aw_email"), text(row(page, 0), "tv_login_type_name"));
        assertEquals(ResourceUtil.getString("aw_visitor"), text(row(page, 1), "tv_login_type_name"));
        // Tapping the visitor row logs in with one login request and closes the page.
        row(page, 1).performClick();
        assertTrue(waitFor(() -> got("loginListener.onLoginSuccess")));
        assertTrue(last("loginListener.onLoginSuccess").contains("LOGIN_VISITOR"));
        assertNull(shown(PhoneLoginDialog.class));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/login").size());
        Screens.assertNoLoading();
    }

    @Test
    public void emailLoginTakesTheCodeAfterAResendAndAWrongCode() throws Exception {
        Screens.start(0);
        // In the default config, row 4 of the login page is email.
        row(shown(PhoneLoginDialog.class), 4).performClick();
        // Its close button goes back to the login page.
        view(await(EmailLoginDialog.class), "iv_back2").performClick();
        assertTrue(waitFor(() -> shown(EmailLoginDialog.class) == null && shown(PhoneLoginDialog.class) != null));
        row(shown(PhoneLoginDialog.class), 4).performClick();
        AwDialog email = await(EmailLoginDialog.class);
        // Opening the email dialog closes the login page.
        assertTrue(waitFor(() -> shown(PhoneLoginDialog.class) == null));
        sendCode(email, "et_phone", "rl_input_code", "player@mail.io");
        // The receiver line is the aw_email_send_to string, a space, then the address.
        assertEquals(ResourceUtil.getString("aw_email_send_to") + " player@mail.io", text(email, "tv_send_receiver"));

        // A resend keeps the code step.
        int toasts = ShadowToast.shownToastCount();
        view(email, "tv_send").performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts));
        // Two captcha requests have been made, the first send and the resend, and the code step
        // still shows.
        assertEquals(2, PlatformServer.requests(Screens.CAPTCHA).size());
        assertTrue(visible(email, "rl_input_code"));
        assertFalse(visible(email, "rl_input_num"));

        // A wrong code logs nobody in and keeps the dialog.
        String code = PlatformServer.emailCode("player@mail.io");
        Screens.idle(600);
        ((PhoneCode) view(email, "et_code")).setText(code.equals("0000") ? "0001" : "0000");
        // The wrong code is still sent as a login request. After a further 1500 ms nobody is
        // logged in and the dialog stays open.
        assertTrue(waitFor(() -> PlatformServer.requests("user-center/v1/user/login").size() == 1));
        Screens.idle(1500);
        assertFalse(got("loginListener.onLoginSuccess"));
        assertTrue(email.isShowing());

        enterCode(email, "player@mail.io");
        assertTrue(waitFor(() -> got("loginListener.onLoginSuccess")));
        assertTrue(last("loginListener.onLoginSuccess").contains("\"login_type\":\"LOGIN_EMAIL\""));
        assertNull(shown(EmailLoginDialog.class));
        assertNull(shown(PhoneLoginDialog.class));
        Screens.assertNoLoading();
    }

    @Test
    public void gameLogoutEndsTheSessionWithoutTheLoginPage() throws Exception {
        Screens.start(1);
        // The token is read before logout because the logout request must carry it.
        String token = SPUtils.getToken();
        SdkApiRequests.logout(Constants.LogoutType.FROM_GAME);
        // A logout from the game is heard as onLogout[3] and clears the stored user.
        assertTrue(waitFor(() -> got("loginListener.onLogout[3]")
                && !PlatformServer.requests("user-center/v1/user/logout").isEmpty()));
        assertEquals(token, PlatformServer.requests("user-center/v1/user/logout").get(0).params.get("token"));
        assertNull(SPUtils.getUserInfo());
        // Even after a further 1000 ms the login page has not appeared, so the game's logout
        // leaves the next screen to the game.
        Screens.idle(1000);
        assertNull(shown(PhoneLoginDialog.class));
        Screens.assertNoLoading();
    }

    @Test
    public void emailCodeForTheGame() throws Exception {
        Screens.start(1);
        SdkApiRequests.sendEmailVerifyCode("code@mail.io");
        assertTrue(waitFor(() -> got("emailVerifyCodeCallback.onSuccess")));
        assertNotNull(PlatformServer.emailCode("code@mail.io"));
        // A string that is not an address reaches onFail with "invalid email address".
        SdkApiRequests.sendEmailVerifyCode("no address");
        assertTrue(waitFor(() -> got("emailVerifyCodeCallback.onFail")));
        assertTrue(last("emailVerifyCodeCallback.onFail").contains("invalid email address"));
        Screens.assertNoLoading();
    }
}
