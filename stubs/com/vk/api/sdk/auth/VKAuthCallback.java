// Stand-in for the VK Android SDK 2.x (com.vk.api.sdk.auth.VKAuthCallback).
package com.vk.api.sdk.auth;

/**
 * Receives the outcome of a VK login.
 */
public interface VKAuthCallback {
    int AUTH_CANCELED = 1;

    void onLogin(VKAccessToken token);

    void onLoginFailed(int errorCode);
}
