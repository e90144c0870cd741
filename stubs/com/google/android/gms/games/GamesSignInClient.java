// Stand-in for the Google Play Games Services v2 SDK (com.google.android.gms.games.GamesSignInClient):
// answers from the account set with PlayGames.setAccount, not signed in when none is set.
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signs the player in and hands out server auth codes built from the account and the server client id.
 */
public final class GamesSignInClient {
    GamesSignInClient(Activity activity) {
    }

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGames.account != null));
    }

    public Task<AuthenticationResult> signIn() {
        return Tasks.forResult(new AuthenticationResult(PlayGames.account != null));
    }

    /**
     * forceRefreshToken is ignored in this stub, while the real client passes it on so that
     * exchanging the code also gives a refresh token.
     */
    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        String account = PlayGames.account;
        if (account == null) return Tasks.forException(new IllegalStateException("Player is not signed in to Play Games"));
        return Tasks.forResult("token-" + account + "-" + serverClientId);
    }
}
