// Stand-in for the Google Play Games Services v2 SDK (com.google.android.gms.games.AuthenticationResult).
package com.google.android.gms.games;

/**
 * Whether the player is signed in to Play Games.
 */
public final class AuthenticationResult {
    private final boolean authenticated;

    AuthenticationResult(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }
}
