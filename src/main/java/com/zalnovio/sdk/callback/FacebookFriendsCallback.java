/*
 * One method carries both outcomes, so the result string may be an error message.
 */
package com.zalnovio.sdk.callback;

/**
 * The Facebook friends list as JSON, or the error message.
 */
public interface FacebookFriendsCallback {
    void onSuccess(String result);
}
