// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger).
package com.facebook.appevents;

import android.content.Context;

/**
 * Logs app events to Facebook for one application context.
 */
public class AppEventsLogger {
    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getApplicationContext());
    }
}
