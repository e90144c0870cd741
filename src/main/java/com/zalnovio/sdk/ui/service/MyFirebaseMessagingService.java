/*
 * Handles Firebase Cloud Messaging for the SDK. onCreate registers the notification channel
 * "10100" on Android O and later. onMessageReceived shows a message with a notification body as a
 * local notification, but only while the app is in the foreground, the SDK's permission flag is
 * set and an SDK activity is known, and it also forwards the message to the registered listener.
 * AppsFlyer uninstall-tracking messages are dropped. onNewToken stores the new token, gives it to
 * AppsFlyer for uninstall tracking, and sends it to the SDK backend once the SDK is ready.
 */
package com.zalnovio.sdk.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.R;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.PermissionsUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ads.report.SdkApiRequests;

import keyboard.ActivityTracker;

import app.account2.SdkController;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in onCreate and used again when a foreground notification is posted.
     */
    public NotificationManager notificationManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        LogTool.d("\u521b\u5efafirebase\u901a\u77e5\u6e20\u9053");
        // Android 8.0 and later drop notifications without a channel. The builder below posts to
        // this same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("10100", "AW_PUSH", NotificationManager.IMPORTANCE_HIGH);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public final void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        // Data-only messages, and notifications without a body, are ignored.
        if (message.getNotification() != null) {
            if (message.getNotification().getBody() != null) {
                LogTool.d("firebase\u63a8\u9001\uff1a" + message.getNotification().getTitle() + " " + message.getNotification().getBody());
                // Uninstall-tracking pings from AppsFlyer carry this data key and are never shown
                // or forwarded.
                if (message.getData().containsKey("af-uinstall-tracking")) {
                    LogTool.d("\u6536\u5230\u5378\u8f7d\u63a8\u9001");
                    return;
                }
                // 前台推送过滤
                if (ActivityTracker.foreground) {
                    if (PermissionsUtil.hasPermission) {
                        String bodyStr = message.getNotification().getBody();
                        if (AwInSDK.mActivity != null) {
                            if (AwInSDK.mMessageReceivedListener != null) {
                                AwInSDK.mMessageReceivedListener.onMessageReceived(message);
                            }
                            // The tap opens the class of the current SDK activity. CLEAR_TOP
                            // brings an existing instance to the front instead of stacking
                            // another.
                            Intent intent = new Intent(this, AwInSDK.mActivity.getClass());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and
                            // later.
                            PendingIntent pendingIntent =
                                    PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                            Uri defaultSoundUri =
                                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            // setPriority and setDefaults affect only versions before Android O.
                            // From O on, the channel's high importance applies.
                            NotificationCompat.Builder notificationBuilder =
                                    new NotificationCompat.Builder(this, "10100")
                                            .setSmallIcon(R.drawable.aw_icon_account_visitor_selected)
                                            .setContentTitle(message.getNotification().getTitle() != null
                                                    ? message.getNotification().getTitle() : "")
                                            .setContentText(bodyStr)
                                            .setAutoCancel(true)//收到通知后，自动消失
                                            .setDefaults(Notification.DEFAULT_ALL)
                                            .setSound(defaultSoundUri)
                                            .setPriority(Notification.PRIORITY_MAX)
                                            .setContentIntent(pendingIntent);
                            // The fixed id 1000 means each new message replaces the notification
                            // already shown.
                            notificationManager.notify(1000, notificationBuilder.build());
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        LogTool.e("token changed -->" + token);
        Constants.FIREBASE_TOKEN = token;
        // Lets AppsFlyer detect uninstalls through this push token.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
        // Before the SDK is ready, the token is only kept in Constants.FIREBASE_TOKEN.
        if (SdkController.isSdkReady){
            SdkApiRequests.pushNotification(Constants.FIREBASE_TOKEN,"","");
        }
    }
}
