// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds): initialize answers complete.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * The GMA entry point. The ad services are not rebuilt: initialization completes on the main looper.
 */
public final class MobileAds {
    /** Stand-in setting: what each impression pays, in micros of USD (10000 = 0.01). */
    public static long paidValueMicros = 10000;

    private static InitializationStatus status;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(() -> {
            status = new InitializationStatus();
            if (listener != null) {
                listener.onInitializationComplete(status);
            }
        });
    }

    /** The status of the last completed initialization, null before one. */
    public static InitializationStatus getInitializationStatus() {
        return status;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
