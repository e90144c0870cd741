/*
 * Checks the SDK's push and review parts under Robolectric. After a visitor login the Firebase
 * token is posted to NOTICE, and a new token is posted again. onMessageReceived passes a
 * foreground push to the game's listener and posts a notification, while an uninstall-tracking
 * push or a background push does neither. For the review, installing the Play Store package
 * through the shadow package manager turns requestReviewInfo's silence into onInitSuccess;
 * launchReview reports OnComplete in both cases.
 */
package firebase;

import static app.account.ProviderLoginTest.last;
import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.zalnovio.example.ExampleHost;
import com.zalnovio.example.GameActivity;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.ui.service.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;

import app.account.ProviderLoginTest;

/**
 * The push token reaches the server after login, a push in the foreground reaches the game and is shown;
 * the in-app review.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReviewTest {

    /**
     * The server path the token is posted to; last(NOTICE) reads the most recent request to it.
     */
    static final String NOTICE = "user-center/v1/user/firebase/notice";

    @Test
    public void tokenReachesTheServerAndAForegroundPushIsShown() throws Exception {
        ProviderLoginTest.start("LOGIN_VISITOR");
        assertTrue(pumpUntil(() -> !sdkserver.PlatformServer.requests(NOTICE).isEmpty(), 5000));
        // The first post carries the token the SDK started with.
        assertEquals(Constants.FIREBASE_TOKEN, last(NOTICE).params.get("registration_token"));

        // Robolectric creates and starts the service so that its callbacks can be called directly.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("token-2");
        assertTrue(pumpUntil(() -> "token-2".equals(last(NOTICE).params.get("registration_token")), 5000));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shown = shadowOf(manager);
        service.onMessageReceived(new RemoteMessage("Gift", "Come back", Collections.singletonMap("gift", "7")));
        assertTrue(got("mMessageReceivedListener.onMessageReceived"));
        // The notification is read back under id 1000, the same id the later check expects to find
        // empty.
        Notification n = shown.getNotification(1000);
        assertEquals("Come back", n.extras.getString(Notification.EXTRA_TEXT));

        // An uninstall-tracking push, and any push while the game is in the background, are not shown.
        manager.cancelAll();
        // Clears the shown notifications and recorded game callbacks so the checks below see only
        // the two pushes that follow.
        GameActivity.CALLBACKS.clear();
        service.onMessageReceived(new RemoteMessage("t", "b", Collections.singletonMap("af-uinstall-tracking", "1")));
        // Pausing the game activity puts the game in the background for the next push.
        new Instrumentation().callActivityOnPause(ProviderLoginTest.game);
        service.onMessageReceived(new RemoteMessage("Gift", "Come back", null));
        assertNull(shown.getNotification(1000));
        assertFalse(got("mMessageReceivedListener"));
    }

    @Test
    public void reviewIsReadyOnlyWithThePlayStoreAndItsFlowCompletes() throws Exception {
        GameActivity game = ExampleHost.launch();
        // No Play Store package is installed yet: the request brings no onInitSuccess, but
        // launchReview still completes.
        ReviewHelper.requestReviewInfo();
        ReviewHelper.launchReview();
        assertTrue(pumpUntil(() -> got("reviewListener.OnComplete"), 3000));
        assertFalse(got("reviewListener.onInitSuccess"));

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(game.getPackageManager()).installPackage(store);
        // Clears the callbacks so the onInitSuccess must come from this second request.
        GameActivity.CALLBACKS.clear();
        ReviewHelper.requestReviewInfo();
        assertTrue(pumpUntil(() -> got("reviewListener.onInitSuccess"), 3000));
        ReviewHelper.launchReview();
        assertTrue(pumpUntil(() -> got("reviewListener.OnComplete"), 3000));
    }
}
