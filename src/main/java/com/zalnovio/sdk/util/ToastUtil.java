/*
 * Shows a Toast through the application context held by AwInSDK. The toast is posted to
 * MainLooper, so a caller on a worker thread needs no looper of its own.
 */
package com.zalnovio.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zalnovio.sdk.AwInSDK;

/**
 * Shows short messages to the player, on the main thread, from any thread.
 */
public class ToastUtil {

    public static void toast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void toast(String msg, int duration) {
        final Context context = AwInSDK.mApplication;
        // No toast is shown before the SDK holds an application, and none for null or empty text.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        MainLooper.getInstance().post(() -> Toast.makeText(context, msg, duration).show());
    }
}
