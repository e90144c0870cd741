// Stand-in for the Adjust SDK v4 (com.adjust.sdk.Adjust): keeps the config and tracked events; the
// first session starts delayStart seconds after onCreate (on the main looper) and gives the install
// an organic attribution, handed to the config's listener.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The Adjust entry point (static, one per process).
 */
public final class Adjust {
    private static AdjustConfig config;
    private static volatile AdjustAttribution attribution;
    private static boolean enabled = true;
    private static final List<AdjustEvent> events = new ArrayList<>();

    private Adjust() {
    }

    /** Starts Adjust with this config; later calls are ignored. */
    public static void onCreate(AdjustConfig adjustConfig) {
        if (config != null) {
            return;
        }
        config = adjustConfig;
        new Handler(Looper.getMainLooper()).postDelayed(Adjust::startSession, (long) (adjustConfig.delayStart * 1000));
    }

    private static void startSession() {
        if (!enabled) {
            return;
        }
        // Always Organic with a random adid made locally; the real SDK gets the attribution from
        // its server.
        AdjustAttribution organic = new AdjustAttribution();
        organic.trackerName = "Organic";
        organic.network = "Organic";
        organic.adid = UUID.randomUUID().toString().replace("-", "");
        if (config.needsCost) {
            organic.costAmount = 0.0;
        }
        attribution = organic;
        if (config.attributionListener != null) {
            config.attributionListener.onAttributionChanged(organic);
        }
    }

    /**
     * Empty here; the real SDK uses onResume and onPause to measure sessions.
     */
    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }

    /**
     * Ignored, unlike the real SDK, which adds these parameters to sessions and events.
     */
    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static void addSessionPartnerParameter(String key, String value) {
    }

    /** The install's attribution, or null before the first session started. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /** Keeps the event when Adjust was started and is enabled. */
    public static void trackEvent(AdjustEvent event) {
        if (config == null || !enabled) {
            return;
        }
        events.add(event);
        if (config.logLevel == LogLevel.VERBOSE) {
            Log.v("Adjust", "Event tracked: " + event.eventToken + " " + event.callbackParameters);
        }
    }

    /** The events tracked so far, oldest first. */
    public static List<AdjustEvent> getTrackedEvents() {
        return events;
    }
}
