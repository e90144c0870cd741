// Stand-in for the VK Android SDK 2.x (com.vk.api.sdk.auth.VKAccessToken).
package com.vk.api.sdk.auth;

/**
 * The access token of a VK user.
 */
public final class VKAccessToken {
    private final int userId;
    private final String accessToken;

    public VKAccessToken(int userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
