package com.zalnovio.sdk;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.SdkConfigRetryDialog;
import app.ui.AwDialog;
import dialog.DialogManager;
import sdkserver.PlatformServer;

/**
 * Job 1: the game starts the SDK from its Activity; the config load, its follow-up requests and the game's
 * callbacks; a failed load shows the retry dialog whose button loads the config again.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The shown dialog under this tag, or null. */
    public static AwDialog shown(String tag) {
        return DialogManager.dialogStack.stream().filter(d -> d.tag.equals(tag) && d.isShowing()).reduce((a, b) -> b)
                .orElse(null);
    }

    static int count(String path) {
        return PlatformServer.requests(path).size();
    }

    @Test
    public void startLoadsTheConfigAndTellsTheGame() throws Exception {
        ExampleHost.launch();
        assertTrue(pumpUntil(() -> count("user-center/v1/device/activate") > 0 && got("auditVersionListner"), 20000));
        assertTrue(got("awInitListener.initSDKSuccess[\"1001\"]"));
        assertTrue(got("deviceIdListener.onResult[\"" + Constants.OAID + "\"]"));
        assertFalse(got("awInitListener.initSDKFailed"));
        assertEquals(1, count("app/config"));
        assertEquals(1, count("v2/event_report/config"));
        assertEquals(1, count("app/game_config"));
        assertTrue(got("awPrivacyListener.onAgree"));
    }

    @Test
    public void failedConfigShowsTheRetryDialogWhoseButtonLoadsItAgain() throws Exception {
        PlatformServer.FAILURES.put("app/config", 500);
        Activity activity = ExampleHost.launch();
        String tag = SdkConfigRetryDialog.class.getName();
        assertTrue(pumpUntil(() -> shown(tag) != null, 20000));
        assertTrue(got("awInitListener.initSDKFailed"));
        assertFalse(got("awInitListener.initSDKSuccess"));
        int loads = count("app/config");
        PlatformServer.FAILURES.clear();
        shown(tag).findViewById(ResourceUtil.getId(activity, "tv_regain")).performClick();
        assertTrue(pumpUntil(() -> got("awInitListener.initSDKSuccess[\"1001\"]"), 10000));
        assertEquals(loads + 1, count("app/config"));
        assertTrue(shown(tag) == null);
    }
}
