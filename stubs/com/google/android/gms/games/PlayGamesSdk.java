// Stand-in for the Google Play Games Services v2 SDK (com.google.android.gms.games.PlayGamesSdk).
package com.google.android.gms.games;

import android.content.Context;

/**
 * Entry point that must be initialized before Play Games is used; it keeps the application context.
 */
public final class PlayGamesSdk {
    static Context context;

    private PlayGamesSdk() {
    }

    public static void initialize(Context context) {
        PlayGamesSdk.context = context.getApplicationContext();
    }
}
