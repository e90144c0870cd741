/*
 * Tracks foreground state through application lifecycle callbacks: resume sets the flag and pause
 * clears it. The next activity resumes after the previous one pauses, so switching between the
 * app's activities leaves the flag true. The flag is volatile so that a read from another thread
 * sees the latest value.
 */
package keyboard;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps one flag: whether an activity of the app is in the foreground (resumed).
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static volatile boolean foreground;

    /**
     * Registers the tracker; the calling activity is taken as in the foreground already.
     */
    public static void start(Activity activity) {
        foreground = true;
        // Each call registers another tracker; all of them write the same static flag.
        activity.getApplication().registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foreground = false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
