// Stand-in for Google Mobile Ads (com.google.android.gms.ads.initialization.InitializationStatus).
package com.google.android.gms.ads.initialization;

/**
 * The result MobileAds.initialize hands its listener; the stand-in's initialization always completes.
 */
public final class InitializationStatus {
    /**
     * Holds only a completion time here; the real status also carries each adapter's state.
     */
    private final long completedAt = System.currentTimeMillis();

    @Override
    public String toString() {
        return "InitializationStatus{completedAt=" + completedAt + "}";
    }
}
