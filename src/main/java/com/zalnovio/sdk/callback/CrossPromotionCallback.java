/*
 * Success takes no arguments; failure carries a message string.
 */
package com.zalnovio.sdk.callback;

/**
 * The outcome of a cross-promotion share.
 */
public interface CrossPromotionCallback {
    void onSuccess();

    void onFail(String msg);
}
