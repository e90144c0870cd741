// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): why a load failed.
package com.google.android.gms.ads;

/**
 * An AdError given to a load callback.
 */
public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
