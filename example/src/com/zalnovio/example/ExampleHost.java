/*
 * Drives one end-to-end run of the SDK under Robolectric against two loopback servers. launch
 * starts the servers once, clears the recorded callbacks and builds GameActivity, whose onCreate
 * starts the SDK. The test then sends login, role report, game-data, payment, local-price, ad and
 * logout requests in turn. After each request, pumpUntil advances the main looper until got finds
 * a matching entry in GameActivity.CALLBACKS. A timeout makes pumpUntil return false, but run
 * ignores the result and carries on, so a missed callback only shows up in the printed output.
 */
package com.zalnovio.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.ViewGroup;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.GameReportData;
import com.zalnovio.sdk.bean.PayData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import ads.applovin.AppLovinAdManager;
import ads.report.SdkApiRequests;
import firebase.BillingManager;
import gamedata.SocketReporter;
import sdkserver.PlatformServer;
import socketserver.ReportSocketServer;

/**
 * Runs the example game under Robolectric against the stand-in servers on loopback (the ports of
 * assets/aw_config.properties): it starts the SDK, makes some of the game's requests and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    public static ReportSocketServer socketServer;

    /** Starts both stand-in servers once per process. */
    public static void startServers() throws IOException {
        // socketServer doubles as the started-once flag, so a second call in the same process
        // starts neither server again.
        if (socketServer == null) {
            PlatformServer.start(18080);
            socketServer = new ReportSocketServer(18041);
        }
    }

    /** The game's Activity, created and resumed; the SDK starts from it. */
    public static GameActivity launch() throws IOException {
        startServers();
        // CALLBACKS is static and outlives earlier activities, so it is cleared here before the
        // build; got then sees only callbacks from this launch.
        GameActivity.CALLBACKS.clear();
        // Granted before setup so that a permission check made while the SDK starts already finds
        // the permission held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // setup() takes the activity through create, start and resume, so onCreate and
        // AwInSDK.init have run before this returns.
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Runs the main looper, moving its clock on, until the condition holds or the time is up. */
    public static boolean pumpUntil(BooleanSupplier condition, long millis) {
        // The deadline is wall-clock time, because the looper's clock is Robolectric's virtual
        // time. For example, millis 10000 allows about 10 s of real time, and each pass idles 100
        // ms of looper time and sleeps 20 ms.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            // Moving the looper clock on by 100 ms runs the main-thread tasks that fall due in
            // that span, including delayed ones. This is how callbacks posted to the main thread
            // reach the game.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives background threads time to post their results before the
                // condition is checked again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and gives up, returning false just as a timeout
                // does.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** True once the game got a callback that starts with the given "field.method". */
    public static boolean got(String callback) {
        // This is a prefix match, so any arguments after the method name are ignored;
        // "payListener" alone matches every method of that listener.
        return GameActivity.CALLBACKS.stream().anyMatch(line -> line.startsWith(callback));
    }

    @Test
    public void run() throws IOException {
        // Written before launch so that the value is already in SETTINGS when the SDK makes its
        // first request.
        PlatformServer.SETTINGS.put("jump_login", 1);
        GameActivity activity = launch();
        pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000);

        GameReportData role = new GameReportData();
        role.reportType = "levelup";
        role.serverId = "s1";
        role.roleId = "hero";
        role.level = "5";
        // Nothing is awaited here; the report is only waited for at the end, when the test checks
        // for a frame on the socket server.
        SocketReporter.report(role);

        SdkApiRequests.sendGameData(204, "{\"level\":5}");
        pumpUntil(() -> got("saveUserGameDataCallback"), 10000);
        // The read is sent only after the save's callback has arrived, or after 10 s have passed.
        SdkApiRequests.sendGameData(205, "{}");
        pumpUntil(() -> got("gameUserDataCallback"), 10000);

        PayData payData = new PayData();
        payData.orderNum = "G1";
        payData.product_id = "gem_pack_1";
        payData.orderType = "inapp";
        payData.amount_usd = 0.99;
        SdkApiRequests.pay(payData);
        pumpUntil(() -> got("payListener"), 10000);

        BillingManager.queryLocalPrice(Arrays.asList("gem_pack_1", "gem_pack_2"), "inapp", false,
                json -> System.out.println("game <- local prices " + json));
        // The condition never holds, so pumpUntil runs the full second, which leaves time for the
        // price callback to print.
        pumpUntil(() -> false, 1000);

        AppLovinAdManager.loadRewardedAd("1", "place", false, 10, "");
        pumpUntil(() -> got("rewardedAdListener.onRewardedClosed"), 10000);
        // The window's decor view serves as the banner's container.
        AppLovinAdManager.loadBanner("1", (ViewGroup) activity.getWindow().getDecorView(), "home");
        pumpUntil(() -> got("bannerAdListener.onBannerLoadedSuccess"), 10000);
        AppLovinAdManager.showBanner();

        // Waits until the report socket holds at least one frame, which covers the role report
        // sent earlier.
        pumpUntil(() -> !socketServer.frames.isEmpty(), 15000);
        SdkApiRequests.logout(Constants.LogoutType.FROM_GAME);
        pumpUntil(() -> got("loginListener.onLogout"), 10000);
        System.out.println("platform server got " + PlatformServer.requests().size() + " requests, report socket "
                + socketServer.frames.size() + " frames");
    }
}
