// Stand-in for the VK Android SDK 2.x (com.vk.api.sdk.VKTokenExpiredHandler).
package com.vk.api.sdk;

/**
 * Told when the VK access token has expired.
 */
public interface VKTokenExpiredHandler {
    void onTokenExpired();
}
