// Stand-in for the Facebook Android SDK (com.facebook.AccessToken).
package com.facebook;

/**
 * A Facebook access token for one user, valid for 60 days; the current one is kept for the process.
 */
public final class AccessToken {
    private static volatile AccessToken current;
    private final String token;
    private final String userId;
    private final long expiresAt;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
        // The expiry is fixed at sixty days from creation here, while the real token takes it from
        // a constructor argument.
        this.expiresAt = System.currentTimeMillis() + 60L * 24 * 3600 * 1000;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
