/*
 * Launches the game, waits until the float_ball view is visible, then taps it and checks the
 * content panel and the URL its web view loaded. The test then hides and shows the ball through
 * JsBridge calls, which take effect only after pumping. A second launch gives a new GameActivity,
 * which must show its own ball.
 */
package com.zalnovio.sdk.floatball;

import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account2.JsBridge;

/**
 * The float ball shows once the config names its page, opens that page on a tap, is hidden and shown again
 * by the page, and is built again on a recreated game Activity.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    static View view(Activity activity, String id) {
        return activity.findViewById(ResourceUtil.getId(activity, id));
    }

    static boolean ballShown(Activity activity) {
        // A missing view counts as not shown, since the ball is only expected once the config has
        // arrived.
        View ball = view(activity, "float_ball");
        return ball != null && ball.getVisibility() == View.VISIBLE;
    }

    @Test
    public void ballOpensItsPageHidesShowsAndIsBuiltAgainOnARecreatedActivity() throws Exception {
        GameActivity first = ExampleHost.launch();
        assertTrue(pumpUntil(() -> ballShown(first), 10000));
        view(first, "float_ball").performClick();
        assertEquals(View.VISIBLE, view(first, "rl_content").getVisibility());
        // The tap must make rl_content visible and load the float ball page into web_game_view,
        // read back through the Robolectric shadow.
        assertEquals("http://127.0.0.1:18080/page/floatball", shadowOf((WebView) view(first, "web_game_view")).getLastLoadedUrl());

        // Each call builds a new JsBridge on the same Activity. The change lands asynchronously,
        // hence the pumping with a two-second limit.
        new JsBridge(first).closeFloatBall();
        assertTrue(pumpUntil(() -> !ballShown(first), 2000));
        new JsBridge(first).showFloatBall();
        assertTrue(pumpUntil(() -> ballShown(first), 2000));

        GameActivity second = ExampleHost.launch();
        assertTrue(pumpUntil(() -> ballShown(second), 10000));
    }
}
