/*
 * One shared timestamp covers every guarded tap in the process. Rejected taps do not move it.
 */
package com.zalnovio.sdk.util;

import android.os.SystemClock;

/**
 * Guards against repeated taps.
 */
public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the last accepted call.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A value of 0 means no tap has been accepted yet. Taps at 1000, 1300 and 1600 ms are
        // accepted, rejected (300 < 500), then accepted (600 after the last accepted tap).
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
