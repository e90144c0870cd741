// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging): the
// registration token is made once per process from the app's process name and a random id.
package com.google.firebase.messaging;

import android.app.Application;
import android.os.Build;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * The messaging entry point, one instance per process.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token;

    private FirebaseMessaging() {
        String app = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
        token = (app == null ? "" : app + ":") + UUID.randomUUID();
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Answers this process's registration token. */
    public Task<String> getToken() {
        // Completes at once with a token made on the device, while Firebase fetches the token from
        // the FCM backend.
        return Tasks.forResult(token);
    }
}
