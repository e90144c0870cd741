// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): a load request.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Build;

/**
 * A load request, built by its Builder.
 */
public final class AdRequest {
    /** Load error code: the request was invalid (e.g. an empty ad unit id). */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    /** Emulators count as test devices (their build fingerprint is generic); the stand-in has no other list. */
    public boolean isTestDevice(Context context) {
        return Build.FINGERPRINT != null && Build.FINGERPRINT.startsWith("generic");
    }

    /** Builds a request. */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
