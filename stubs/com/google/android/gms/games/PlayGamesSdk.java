// Stand-in for the Google Play Games Services v2 SDK (com.google.android.gms.games.PlayGamesSdk).
package com.google.android.gms.games;

import android.content.Context;

import java.util.Objects;

/**
 * Entry point that must be initialized before Play Games is used.
 */
public final class PlayGamesSdk {
    private PlayGamesSdk() {
    }

    /** A null context is refused (NullPointerException), as by the real SDK. */
    public static void initialize(Context context) {
        Objects.requireNonNull(context);
    }
}
