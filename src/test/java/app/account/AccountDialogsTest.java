/*
 * Drives the SDK's account dialogs through the Screens helpers. await and shown find a dialog by
 * class; view, text and visible read its views by id name; row picks a list row; waitFor and idle
 * advance time. Screens.start(1) leaves a logged-in guest, while start(0) is followed by an email
 * login here. Most tests end with assertNoLoading. Server effects are checked by counting
 * PlatformServer.requests per path, and local effects through SPUtils.getUserInfo.
 */
package app.account;

import static app.account.Screens.await;
import static app.account.Screens.enterCode;
import static app.account.Screens.idle;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.callback.ExitListener;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.account2.SdkController;
import app.ui.AwDialog;
import sdkserver.PlatformServer;

/**
 * The account screens on their guest, email and dialog paths: switch account, the bind list with email
 * bind and unbind, save progress, account deletion and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {

    /**
     * These are resource names of the email row's bind label: BIND while no email is bound, BOUND
     * once one is.
     */
    static final String BIND = "aw_go_binding", BOUND = "aw_un_binding";

    /**
     * Checks that row 2 of the bind list is the email row, then returns its bind label so it can
     * be compared with the BIND or BOUND string.
     */
    static String emailRowState(AwDialog list) {
        View emailRow = row(list, 2);
        assertEquals(ResourceUtil.getString("aw_email"), text(emailRow, "tv_login_type_name"));
        return text(emailRow, "aw_tv_bind");
    }

    @Test
    public void switchAccountCancelKeepsTheUserAndConfirmLogsOutToTheLoginPage() throws Exception {
        Screens.start(1);
        SwitchAccountDialog.showSwitchAccount();
        // Cancel closes the dialog and leaves the user logged in.
        view(await(SwitchAccountDialog.class), "tv_cancel").performClick();
        assertNull(shown(SwitchAccountDialog.class));
        assertTrue(SdkController.isLoggedIn);

        SwitchAccountDialog.showSwitchAccount();
        view(await(SwitchAccountDialog.class), "tv_confirm").performClick();
        // Confirm logs out, which the game hears as onLogout[1], and opens the login page.
        assertTrue(waitFor(() -> got("loginListener.onLogout[1]") && shown(PhoneLoginDialog.class) != null));
        assertNull(shown(SwitchAccountDialog.class));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/logout").size());
        assertNull(SPUtils.getUserInfo());
        Screens.assertNoLoading();
    }

    @Test
    public void emailSwitchConfirmLogsInAsTheEmailsAccount() throws Exception {
        Screens.start(1);
        String guest = SPUtils.getUserInfo().account;
        // Opens the email login directly, with no callback and 4 as the last argument.
        LoginTypeClickListener.startLogin(AwInSDK.mActivity, null, "LOGIN_EMAIL", 4);
        AwDialog email = await(EmailLoginDialog.class);
        sendCode(email, "et_phone", "rl_input_code", "other@mail.io");
        enterCode(email, "other@mail.io");
        // The address belongs to another account, so a confirmation dialog appears first. At this
        // point the guest is still logged in and no logout has been heard.
        AwDialog confirm = await(SwitchToBoundAccountDialog.class);
        assertTrue(got("loginListener.onLoginSuccess") && !got("loginListener.onLogout"));
        view(confirm, "tv_confirm").performClick();
        assertTrue(waitFor(() -> last("loginListener.onLoginSuccess").contains("LOGIN_EMAIL")));
        // Confirm logs the guest out before logging in the email's account, so the stored account
        // changes and the address matches.
        assertTrue(got("loginListener.onLogout[1]"));
        assertFalse(guest.equals(SPUtils.getUserInfo().account));
        assertEquals("other@mail.io", SPUtils.getUserInfo().email.address);
        assertNull(shown(EmailLoginDialog.class));
        assertNull(shown(SwitchToBoundAccountDialog.class));
        Screens.assertNoLoading();
    }

    @Test
    public void bindListBindsAnEmailWithItsCode() throws Exception {
        Screens.start(1);
        BindAccountDialog.showBindAccount();
        AwDialog list = await(BindAccountDialog.class);
        // Shown, the list fetches the bind state again.
        assertTrue(waitFor(() -> PlatformServer.requests("user-center/v1/user/bind/info").size() == 2));
        // The bind list shows five login-type rows.
        assertEquals(5, ((RecyclerView) view(list, "recyclerView")).getChildCount());
        assertEquals(ResourceUtil.getString(BIND), emailRowState(list));
        row(list, 2).performClick();
        AwDialog bind = await(EmailBindDialog.class);
        // sendCode fills the address field and moves the dialog to the code step, rl_second.
        sendCode(bind, "et_email", "rl_second", "bind@mail.io");
        // Its back arrow shows on the code step and goes back to the address step.
        assertTrue(visible(bind, "iv_back"));
        view(bind, "iv_back").performClick();
        // Going back shows the address step again and hides both the code step and the arrow.
        assertTrue(visible(bind, "rl_first") && !visible(bind, "rl_second") && !visible(bind, "iv_back"));
        sendCode(bind, "et_email", "rl_second", "bind@mail.io");

        // A resend keeps the code step.
        int toasts = ShadowToast.shownToastCount();
        view(bind, "tv_send").performClick();
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() > toasts));
        assertTrue(visible(bind, "rl_second"));
        assertFalse(visible(bind, "rl_first"));

        enterCode(bind, "bind@mail.io");
        // A right code closes the bind dialog and refreshes the still-open list to BOUND, after
        // exactly one bind request.
        assertTrue(waitFor(() -> shown(EmailBindDialog.class) == null
                && ResourceUtil.getString(BOUND).equals(emailRowState(list))));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/bind").size());
        assertEquals(1, SPUtils.getUserInfo().is_bind_email);
        assertTrue(list.isShowing());
        Screens.assertNoLoading();
    }

    @Test
    public void unbindEmailWithTheCodeSentToIt() throws Exception {
        Screens.start(0);
        // The user is logged in with an email, so the list starts at BOUND.
        Screens.emailLogin("unbind@mail.io");
        BindAccountDialog.showBindAccount();
        AwDialog list = await(BindAccountDialog.class);
        assertEquals(ResourceUtil.getString(BOUND), emailRowState(list));
        row(list, 2).performClick();
        // The unbind confirmation comes first. Its OK opens EmailUnbindDialog, which sends the
        // code by itself, so the test only waits for the server to hold it.
        view(await(UnbindAccountDialog.class), "tv_ok").performClick();
        AwDialog unbind = await(EmailUnbindDialog.class);
        assertNull(shown(UnbindAccountDialog.class));
        assertTrue(waitFor(() -> PlatformServer.emailCode("unbind@mail.io") != null));
        enterCode(unbind, "unbind@mail.io");
        assertTrue(waitFor(() -> shown(EmailUnbindDialog.class) == null
                && ResourceUtil.getString(BIND).equals(emailRowState(list))));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/unbind").size());
        assertEquals(0, SPUtils.getUserInfo().is_bind_email);
        Screens.assertNoLoading();
    }

    @Test
    public void guestSavesProgressToAnEmail() throws Exception {
        Screens.start(1);
        String guest = SPUtils.getUserInfo().account;
        // For a guest the login chooser is titled as save progress, and email is row 3.
        new LoginDialog().showLoginDialog(AwInSDK.mActivity);
        AwDialog chooser = await(LoginDialog.class);
        assertEquals(ResourceUtil.getString("aw_save_progress"), text(chooser, "tv_login_title"));
        assertEquals(ResourceUtil.getString("aw_email"), text(row(chooser, 3), "tv_login_type_name"));
        row(chooser, 3).performClick();
        AwDialog email = await(EmailLoginDialog.class);
        sendCode(email, "et_phone", "rl_input_code", "save@mail.io");
        enterCode(email, "save@mail.io");
        // The save-progress request carries LOGIN_EMAIL and binds the email while the guest
        // account stays the same.
        assertTrue(waitFor(() -> shown(EmailLoginDialog.class) == null && SPUtils.getUserInfo().is_bind_email == 1));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/save/progress").size());
        assertEquals("LOGIN_EMAIL", PlatformServer.requests("user-center/v1/user/save/progress").get(0).params.get("login_type"));
        assertEquals(guest, SPUtils.getUserInfo().account);
        assertNull(shown(LoginDialog.class));
        Screens.assertNoLoading();
    }

    @Test
    public void deleteAccountAfterBothCountdowns() throws Exception {
        Screens.start(1);
        new DeleteAccountTipDialog().showDeleteTip();
        AwDialog tip = await(DeleteAccountTipDialog.class);
        // After 29500 ms the button is still disabled and after 30500 ms it is enabled, so the
        // countdown ends between those two times.
        idle(29500);
        assertFalse(view(tip, "tv_next").isEnabled());
        idle(1000);
        assertTrue(view(tip, "tv_next").isEnabled());
        view(tip, "tv_next").performClick();
        AwDialog confirm = await(DeleteAccountDialog.class);
        assertNull(shown(DeleteAccountTipDialog.class));
        // The confirmation dialog repeats the same countdown window before delete can be pressed.
        idle(29500);
        assertFalse(view(confirm, "tv_delete").isEnabled());
        idle(1000);
        assertTrue(view(confirm, "tv_delete").isEnabled());
        view(confirm, "tv_delete").performClick();
        // Deletion is heard as onLogout[4], clears the stored user and shows the login page.
        assertTrue(waitFor(() -> got("loginListener.onLogout[4]") && shown(PhoneLoginDialog.class) != null));
        assertNull(shown(DeleteAccountDialog.class));
        assertEquals(1, PlatformServer.requests("user-center/v1/user/delete").size());
        assertNull(SPUtils.getUserInfo());
        Screens.assertNoLoading();
    }

    @Test
    public void exitDialogCancel() throws Exception {
        Screens.start(1);
        List<String> heard = new ArrayList<>();
        // The listener records which callback fired, so the test can check that only cancel ran.
        new ExitDialog().show(AwInSDK.mActivity, new ExitListener() {
            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onSuccess() {
                heard.add("success");
            }
        });
        AwDialog exit = await(ExitDialog.class);
        // The confirm button must show non-empty text.
        assertFalse(text(exit, "tv_confirm").isEmpty());
        view(exit, "tv_cancel").performClick();
        assertEquals(List.of("cancel"), heard);
        assertFalse(exit.isShowing());
    }
}
