// Stand-in for the ThinkingData SDK 3.x (cn.thinkingdata.analytics.TDAnalytics): keeps the project
// it was initialised for, its options, and the events tracked after init.
package cn.thinkingdata.analytics;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The ThinkingData entry point (static, one project per process).
 */
public final class TDAnalytics {
    private static String appId;
    private static String serverUrl;
    private static boolean logEnabled;
    private static final List<Map.Entry<String, JSONObject>> events = new ArrayList<>();

    private TDAnalytics() {
    }

    /** A null context is refused (NullPointerException), as by the real SDK. */
    public static void init(Context ctx, String id, String url) {
        Objects.requireNonNull(ctx);
        appId = id;
        serverUrl = url;
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    /** Bit mask of the third parties that ThinkingData shares its ids with. */
    public static void enableThirdPartySharing(int types) {
    }

    /** Bit mask of the app events tracked automatically. */
    public static void enableAutoTrack(int types) {
    }

    /** Keeps the event when init has run; otherwise it is dropped. */
    public static void track(String eventName, JSONObject properties) {
        if (appId == null) {
            return;
        }
        // Kept only in memory and never sent to serverUrl, unlike the real SDK, which uploads
        // events.
        events.add(new AbstractMap.SimpleEntry<>(eventName, properties == null ? new JSONObject() : properties));
        if (logEnabled) {
            Log.d("ThinkingData", "track " + eventName + " " + properties + " -> " + serverUrl);
        }
    }

    /** The events tracked so far (name and properties), oldest first. */
    public static List<Map.Entry<String, JSONObject>> getTrackedEvents() {
        // Not in the real SDK; callers get the live list itself.
        return events;
    }
}
