/*
 * Generic two-way callback: one string on success, one on error.
 */
package com.zalnovio.sdk.callback;

/**
 * A string result or an error message.
 */
public interface ResultListener {
    void onSuccess(String result);

    void onError(String errorMsg);
}
