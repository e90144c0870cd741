/*
 * Success delivers the data string; failure delivers a message.
 */
package com.zalnovio.sdk.callback;

/**
 * The server's answer to a game-data request: saved or read data as JSON.
 */
public interface GameDataCallback {
    void onSuccess(String data);

    void onFailed(String msg);
}
