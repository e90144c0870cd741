/*
 * Single success callback that delivers an integer type together with the info string.
 */
package com.zalnovio.sdk.callback;

/**
 * Channel info from a deep link or attribution.
 */
public interface ChannelInfoCallback {
    void onSuccess(int type, String info);
}
