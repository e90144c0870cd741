/*
 * Holds the steps the account screen tests share. start simulates a new process by resetting the
 * SDK's static state, the click guard, the dialog stack and the platform server, then launches the
 * example game and waits for either auto login or the login page. The remaining helpers find the
 * SDK's dialogs by class, find views by resource id and read their text. They also drive the email
 * flow in order: sendCode types the address and waits for the code step, then enterCode types the
 * code the server generated for that address.
 */
package app.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.StartTest;
import com.zalnovio.sdk.ui.view.progress.TranslucentLoadingDialog;
import com.zalnovio.sdk.ui.view.verifycode.PhoneCode;
import com.zalnovio.sdk.util.ClickUtils;
import com.zalnovio.sdk.util.ResourceUtil;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account2.SdkController;
import app.ui.AwDialog;
import dialog.DialogManager;
import sdkserver.PlatformServer;

/**
 * Steps shared by the account screen tests: start the example game, find the SDK's dialogs and
 * their views, and go through the email code steps against the platform server stand-in.
 */
public final class Screens {

    /**
     * Path of the email code request on the platform server.
     */
    static final String CAPTCHA = "user-center/v1/user/email/captcha";

    /**
     * Starts the game as a new process would (the SDK's once-per-process state cleared, the server
     * emptied, then the given app/config settings as name, value pairs) and waits for the auto
     * login (jumpLogin 1) or the login page (0).
     */
    static void start(int jumpLogin, Object... settings) throws Exception {
        SdkController.needsInit = true;
        SdkController.isLoggedIn = false;
        // Emptied so dialogs from an earlier test are not counted as showing.
        DialogManager.dialogStack.clear();
        Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // The click guard's last time is set to 0 through reflection, so the first tap after a
        // start is not dropped as a double tap.
        lastClick.setLong(null, 0);
        ExampleHost.startServers();
        // Reset after startServers so the new start begins with an empty server before the
        // settings below are added.
        PlatformServer.reset();
        PlatformServer.SETTINGS.put("jump_login", jumpLogin);
        // Settings are read as pairs: start(0, "is_ump", 1) puts is_ump to 1. An odd count throws
        // on settings[i + 1], and a name that is not a String throws on the cast.
        for (int i = 0; i < settings.length; i += 2) {
            PlatformServer.SETTINGS.put((String) settings[i], settings[i + 1]);
        }
        ExampleHost.launch();
        // A jumpLogin of 1 waits for the game's login callback; any other value waits for the
        // login page to show.
        assertTrue(waitFor(jumpLogin == 1 ? () -> ExampleHost.got("loginListener.onLoginSuccess")
                : () -> shown(PhoneLoginDialog.class) != null));
    }

    static boolean waitFor(BooleanSupplier condition) {
        // All waits in these helpers share a 10000 ms limit.
        return ExampleHost.pumpUntil(condition, 10000);
    }

    /** Runs the main looper for that much of its clock. */
    static void idle(long millis) {
        // Advances the main looper's clock and runs every task that becomes due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The topmost showing dialog that this screen class built, or null. */
    public static AwDialog shown(Class<?> screen) {
        return StartTest.shown(screen.getName());
    }

    static AwDialog await(Class<?> screen) {
        // The screen's simple name becomes the failure message.
        assertTrue(screen.getSimpleName(), waitFor(() -> shown(screen) != null));
        return shown(screen);
    }

    static <T extends View> T view(View parent, String id) {
        // Ids resolve against the SDK activity's resources; a missing id yields null, which the
        // callers then dereference.
        return parent.findViewById(ResourceUtil.getId(AwInSDK.mActivity, id));
    }

    static <T extends View> T view(Dialog d, String id) {
        return view(d.getWindow().getDecorView(), id);
    }

    static String text(View parent, String id) {
        return ((TextView) view(parent, id)).getText().toString();
    }

    static String text(Dialog d, String id) {
        return text(d.getWindow().getDecorView(), id);
    }

    static View row(Dialog d, int index) {
        // Index among the RecyclerView's current children.
        return ((RecyclerView) view(d, "recyclerView")).getChildAt(index);
    }

    static boolean visible(Dialog d, String id) {
        return view(d, id).getVisibility() == View.VISIBLE;
    }

    /** Types the address into field, taps tv_next and waits for the code step to show. */
    static void sendCode(Dialog d, String field, String codeStep, String address) {
        ((EditText) view(d, field)).setText(address);
        view(d, "tv_next").performClick();
        assertTrue(waitFor(() -> visible(d, codeStep)));
    }

    /** Enters the code that the server sent to the address (after the 500 ms double-tap guard). */
    static void enterCode(Dialog d, String address) {
        // 600 ms passes the 500 ms guard, so the code step accepts the entry after the tap on
        // tv_next.
        idle(600);
        ((PhoneCode) view(d, "et_code")).setText(PlatformServer.emailCode(address));
    }

    /** Logs in from the login page with an email address and its code. */
    static void emailLogin(String address) {
        // Row 4 of the login page is taken as the email login.
        row(shown(PhoneLoginDialog.class), 4).performClick();
        AwDialog email = await(EmailLoginDialog.class);
        sendCode(email, "et_phone", "rl_input_code", address);
        enterCode(email, address);
        assertTrue(waitFor(() -> ExampleHost.got("loginListener.onLoginSuccess")));
    }

    /** No loading spinner is left on screen. */
    static void assertNoLoading() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Any other shown dialog is allowed; only a loading dialog still showing fails.
            assertFalse(d instanceof TranslucentLoadingDialog && d.isShowing());
        }
    }

    /** The game's last callback of that "field.method". */
    static String last(String callback) {
        // Walks the whole list and keeps the last match, or returns null if none. Matching is by
        // prefix, so "loginListener.onLogin" matches both success and failure lines.
        String found = null;
        for (String line : com.zalnovio.example.GameActivity.CALLBACKS) {
            if (line.startsWith(callback)) {
                found = line;
            }
        }
        return found;
    }
}
