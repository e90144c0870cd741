// Stand-in for the Facebook Android SDK (com.facebook.login.LoginResult).
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * The access token of a successful login.
 */
public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
