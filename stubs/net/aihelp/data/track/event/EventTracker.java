// Stand-in for the AIHelp customer-service kit (net.aihelp.data.track.event.EventTracker): usage tracking.
package net.aihelp.data.track.event;

import android.util.Log;

/**
 * Logs the kit's tracking codes.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public void log(int code) {
        Log.d("AIHelp", "track " + code);
    }
}
