// Stand-in for the GarriMex customer-service kit (net.garrimex.data.track.event.EventTracker): usage tracking.
package net.garrimex.data.track.event;

import android.util.Log;

/**
 * Logs the kit's tracking codes.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public void log(int code) {
        Log.d("GarriMex", "track " + code);
    }
}
