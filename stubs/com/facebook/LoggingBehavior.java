// Stand-in for the Facebook Android SDK (com.facebook.LoggingBehavior).
package com.facebook;

/**
 * What the SDK logs in debug mode.
 */
public enum LoggingBehavior {
    /**
     * Only APP_EVENTS exists here; the real enum has more behaviors.
     */
    APP_EVENTS
}
