// Stand-in for the Adjust SDK v4 (com.adjust.sdk.LogLevel): how much the SDK logs.
package com.adjust.sdk;

/**
 * Log levels; VERBOSE logs every tracked event.
 */
public enum LogLevel {
    /**
     * Only level here; the real enum has more.
     */
    VERBOSE
}
