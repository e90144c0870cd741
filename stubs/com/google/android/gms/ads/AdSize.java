// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdSize): the size of a banner.
package com.google.android.gms.ads;

/**
 * A banner size; the tree uses only BANNER (320x50 dp) and reads nothing from it.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
