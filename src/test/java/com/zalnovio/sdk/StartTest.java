/*
 * ExampleHost.launch starts the game, and each test then pumps the main looper until the expected
 * callback strings have been recorded. PlatformServer records every request by path; count reads
 * that record, and FAILURES maps a path to the status it answers with, which is how a failed
 * config load and the retry dialog are produced. The helpers shown and count are static and are
 * also used by other test classes, so the @Before reset must come first for the counts to start
 * from zero.
 */
package com.zalnovio.sdk;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SdkConfigRetryDialog;
import app.account2.DeviceCodeHelper;
import app.callback.CallbackNotifier;
import app.ui.AwDialog;
import dialog.DialogManager;
import sdkserver.PlatformServer;

/**
 * The game starts the SDK from its Activity; the config load, its follow-up requests and the game's
 * callbacks; a failed load shows the retry dialog whose button loads the config again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The shown dialog under this tag, or null. */
    public static AwDialog shown(String tag) {
        // reduce keeps the last match, so when several dialogs with the tag are showing, the one
        // added to the stack last is returned.
        return DialogManager.dialogStack.stream().filter(d -> d.tag.equals(tag) && d.isShowing()).reduce((a, b) -> b)
                .orElse(null);
    }

    public static int count(String path) {
        // The count covers only requests made since the last PlatformServer.reset.
        return PlatformServer.requests(path).size();
    }

    /** Each test is a new start of the game's process. */
    @Before
    public void newProcess() {
        // The two static flags are cleared so the OAID callback and the device code check run
        // again, as they would in a new process.
        PlatformServer.reset();
        CallbackNotifier.oaIdNotified = false;
        DeviceCodeHelper.deviceCodeChecked = false;
    }

    @Test
    public void startLoadsTheConfigAndTellsTheGame() throws Exception {
        ExampleHost.launch();
        // Waits for the activate request and the audit callback, which come late in start-up, so
        // the asserts below see a finished start.
        assertTrue(pumpUntil(() -> count("user-center/v1/device/activate") > 0 && got("auditVersionListner"), 20000));
        assertTrue(got("awInitListener.initSDKSuccess[\"1001\"]"));
        assertTrue(got("deviceIdListener.onResult[\"" + Constants.OAID + "\"]"));
        assertFalse(got("awInitListener.initSDKFailed"));
        // Each of the three config endpoints is requested exactly once on a successful start.
        assertEquals(1, count("app/config"));
        assertEquals(1, count("v2/event_report/config"));
        assertEquals(1, count("app/game_config"));
        assertTrue(got("awPrivacyListener.onAgree"));
    }

    static String tip(AwDialog dialog) {
        // Reads the dialog's "error_tip" view, which must be a TextView for the cast to succeed.
        return ((TextView) dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "error_tip"))).getText().toString();
    }

    @Test
    public void failedConfigShowsTheRetryDialogWhoseButtonLoadsItAgain() throws Exception {
        PlatformServer.FAILURES.put("app/config", 500);
        ExampleHost.launch();
        String tag = SdkConfigRetryDialog.class.getName();
        assertTrue(pumpUntil(() -> shown(tag) != null, 20000));
        assertTrue(got("awInitListener.initSDKFailed"));
        assertFalse(got("awInitListener.initSDKSuccess"));
        assertEquals(2, count("app/config")); // one retry, then the dialog
        // After a 500 the tip shows the app's own config failure string, not the server's text.
        assertEquals(ResourceUtil.getString("aw_game_config_get_fail"), tip(shown(tag)));

        // a refusal by the server: its message, without a retry
        PlatformServer.FAILURES.put("app/config", 403);
        // The first dialog is kept so the wait below can require a new dialog instance rather than
        // the same one still showing.
        AwDialog first = shown(tag);
        first.findViewById(ResourceUtil.getId(first.getContext(), "tv_regain")).performClick();
        assertTrue(pumpUntil(() -> shown(tag) != null && shown(tag) != first, 10000));
        // A 403 makes the tip show the message the server sent with the failure, and the count
        // rises by only one, from 2 to 3.
        assertEquals("failure set for app/config", tip(shown(tag)));
        assertEquals(3, count("app/config"));

        PlatformServer.FAILURES.clear();
        // The first dialog's context is used only for the id lookup, which gives the same id in
        // the new dialog.
        shown(tag).findViewById(ResourceUtil.getId(first.getContext(), "tv_regain")).performClick();
        assertTrue(pumpUntil(() -> got("awInitListener.initSDKSuccess[\"1001\"]") && got("awPrivacyListener.onAgree"), 10000));
        assertEquals(4, count("app/config"));
        // Once the fourth load succeeds, no retry dialog is left showing.
        assertNull(shown(tag));

        // a later start whose load fails goes on with the saved config
        PlatformServer.FAILURES.put("app/config", 500);
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> got("awPrivacyListener.onAgree"), 20000));
        assertTrue(got("awInitListener.initSDKFailed"));
        assertTrue(got("awInitListener.initSDKSuccess[\"1001\"]"));
        // Only one request this time, against two on the first failing start. With a saved config
        // a 500 is not retried and no dialog is shown, and the game gets a failure followed by a
        // success.
        assertEquals(5, count("app/config"));
        assertNull(shown(tag));
        assertEquals(1, count("user-center/v1/device/activate")); // once per install
    }
}
