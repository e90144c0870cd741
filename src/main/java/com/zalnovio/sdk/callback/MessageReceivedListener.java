/*
 * Hands the game the Firebase RemoteMessage object itself rather than fields taken from it.
 */
package com.zalnovio.sdk.callback;

import com.google.firebase.messaging.RemoteMessage;

/**
 * A push message received while the game is in the foreground.
 */
public interface MessageReceivedListener {
    void onMessageReceived(RemoteMessage message);
}
