// Stand-in for the Facebook Android SDK (com.facebook.CallbackManager).
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the host Activity's onActivityResult to the login or share flow that registered its request code.
 */
public class CallbackManager {
    private final Map<Integer, Callback> callbacks = new HashMap<>();

    CallbackManager() {
    }

    public synchronized void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    /** Returns true when a registered flow took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback;
        synchronized (this) {
            callback = callbacks.get(requestCode);
        }
        return callback != null && callback.onActivityResult(resultCode, data);
    }

    /** A flow waiting for an activity result. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    /** Makes callback managers. */
    public static final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
