// Stand-in for the GarriMex customer-service kit (net.garrimex.data.track.event.EventTracker): usage tracking.
package net.garrimex.data.track.event;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the kit's tracking codes in order.
 */
public class EventTracker {
    public static final EventTracker INSTANCE = new EventTracker();

    public final List<Integer> logged = new CopyOnWriteArrayList<>();

    public void log(int code) {
        logged.add(code);
        Log.d("GarriMex", "track " + code);
    }
}
