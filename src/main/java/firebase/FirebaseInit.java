/*
 * Sets up Firebase Analytics and fetches the messaging registration token. initAnalytics creates
 * the analytics instance only when FIREBASE_ENABLE is set. initAndFetchToken creates it whenever
 * it is still missing, then stops unless Firebase is enabled, and asks FirebaseMessaging for the
 * token asynchronously. A fetched token is cached in Constants.FIREBASE_TOKEN and sent through
 * SdkApiRequests.pushNotification.
 */
package firebase;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.LogTool;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import ads.report.SdkApiRequests;

public abstract class FirebaseInit {
    public static FirebaseAnalytics firebaseAnalytics;
    //是否开启Firebase
    public static boolean FIREBASE_ENABLE;
    //获取Firebase的token
    public static void initAndFetchToken() {
        // This runs before the enable check, so the analytics instance gets created even when
        // Firebase is disabled.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(AwInSDK.mApplication);
            LogTool.w("Firebase Analytics not initialized try again!");
        }
        if (!FIREBASE_ENABLE) {
            LogTool.d("FirebasePresent IS_INIT_FIREBASE： (IS_INIT_FIREBASE = false) ");
            return;
        }
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    // A failed fetch only logs; the cached token and the server report are left as
                    // they were.
                    if (!task.isSuccessful()) {
                        LogTool.w("Firebase获取token失败 :" + task.getException());
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    // Every successful fetch caches the token and reports it through
                    // pushNotification.
                    Constants.FIREBASE_TOKEN = token;
                    SdkApiRequests.pushNotification(token,"","");
                    LogTool.d("Firebase获取到token ："+ token);

                });
    }

    public synchronized static void initAnalytics() {
        if (!FIREBASE_ENABLE) return;
        //初始化 Firebase
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(AwInSDK.mApplication);
        } catch (Exception e) {
            LogTool.e(e);
        }
    }
}
