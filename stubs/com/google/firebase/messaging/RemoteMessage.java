// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): a push
// message with its data and, when it has a title or body, its notification part.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * One received push message.
 */
public final class RemoteMessage {
    private final Notification notification;
    private final Map<String, String> data;

    /** A message with the given notification title and body (both null: none) and data. */
    public RemoteMessage(String title, String body, Map<String, String> data) {
        // The real RemoteMessage has no such public constructor: it is built from the FCM intent's
        // extras or by RemoteMessage.Builder, which cannot set a notification.
        this.notification = title == null && body == null ? null : new Notification(title, body);
        this.data = data == null ? Collections.<String, String>emptyMap() : new HashMap<>(data);
    }

    public Notification getNotification() {
        return notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    /**
     * The part of a message that is shown to the user.
     */
    public static final class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
