/*
 * Single argument-less callback; no reason for the refresh failure is passed.
 */
package com.zalnovio.sdk.callback;

/**
 * The cached login could not be refreshed.
 */
public interface RefreshTokenFailListener {
    void onFail();
}
