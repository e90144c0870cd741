/*
 * A single Handler bound to the main Looper, created on first use with double-checked locking. The
 * volatile field makes the finished instance visible to other threads. runOnUiThread always posts,
 * even from the UI thread, so the task runs on a later turn of the loop.
 */
package com.zalnovio.sdk.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread: post and postDelayed run their work on the UI thread.
 */
public class MainLooper extends Handler {

    private static volatile MainLooper instance;

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static MainLooper getInstance() {
        if (instance == null) {
            synchronized (MainLooper.class) {
                if (instance == null) {
                    instance = new MainLooper();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the task on the UI thread after delayMillis.
     */
    public static void runOnUiThread(Runnable task, long delayMillis) {
        getInstance().postDelayed(task, delayMillis);
    }
}
