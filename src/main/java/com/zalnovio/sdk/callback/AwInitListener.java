/*
 * Start outcome: success carries a channel string, failure a message.
 */
package com.zalnovio.sdk.callback;

/**
 * The outcome of the SDK start.
 */
public interface AwInitListener {
    void initSDKSuccess(String channel);

    void initSDKFailed(String msg);
}
