// Stand-in for the Facebook Android SDK (com.facebook.appevents.AppEventsLogger).
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs app events to Facebook for one application context; keeps every event of the process.
 */
public class AppEventsLogger {
    private static final List<Bundle> EVENTS = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    /** A null context is refused (NullPointerException), as by the real SDK. */
    public static AppEventsLogger newLogger(Context context) {
        Objects.requireNonNull(context);
        return new AppEventsLogger();
    }

    /**
     * Events are only kept in memory here, while the real logger batches them and sends them to
     * Facebook.
     */
    public void logEvent(String name, Bundle params) {
        Bundle event = new Bundle(params == null ? Bundle.EMPTY : params);
        event.putString("event_name", name);
        EVENTS.add(event);
    }

    /** The events logged so far, each with its name under "event_name". */
    public static List<Bundle> getLoggedEvents() {
        return EVENTS;
    }
}
