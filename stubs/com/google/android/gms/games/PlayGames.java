// Stand-in for the Google Play Games Services v2 SDK (com.google.android.gms.games.PlayGames): no Play
// Games service is reached; the player is signed in only when a run or a test has set an account.
package com.google.android.gms.games;

import android.app.Activity;

/**
 * Hands out the sign-in client and holds the player account the stand-in signs in as.
 */
public final class PlayGames {
    /** The account a sign-in answers with; null means the player does not sign in. */
    static volatile String account;

    private PlayGames() {
    }

    /** Sets the account that sign-in answers with (null: not signed in). For runs and tests. */
    public static void setAccount(String account) {
        PlayGames.account = account;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient(activity);
    }
}
