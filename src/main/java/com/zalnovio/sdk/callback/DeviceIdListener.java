/*
 * Single callback that delivers the device id as a string.
 */
package com.zalnovio.sdk.callback;

/**
 * The device id, once it is known.
 */
public interface DeviceIdListener {
    void onResult(String deviceId);
}
