// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): one instance per process.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics entry point: keeps each event logged, with its parameters.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final List<Bundle> events = new CopyOnWriteArrayList<>();

    private FirebaseAnalytics() {
    }

    /** Until the instance exists, a null context is refused (NullPointerException), as by the real SDK. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            Objects.requireNonNull(context);
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Every event name is kept here; the real SDK drops events whose names are invalid, such
        // as over 40 characters or reserved.
        Bundle event = new Bundle(params == null ? Bundle.EMPTY : params);
        event.putString("event_name", name);
        events.add(event);
    }

    /** The events logged so far, each with its name under "event_name". */
    public List<Bundle> getLoggedEvents() {
        return events;
    }
}
