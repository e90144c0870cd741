// Stand-in for Google Mobile Ads: the load and show behaviour that AppOpenAd, InterstitialAd and RewardedAd share
// (no such class in the real SDK).
package com.google.android.gms.ads;

/**
 * A loaded full-screen ad. A load answers on the main looper (an empty unit id fails); a show plays shown,
 * impression, paid event, the reward (rewarded ads) and dismissed to the callbacks set at that time. An ad shows
 * once: a second show fails.
 */
public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    /** Answers callback on the main looper with ad, or with an error when adUnitId is empty. */
    protected static <T extends FullScreenAd> void answerLoad(final String adUnitId, final AdLoadCallback<T> callback, final T ad) {
        MobileAds.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid ad unit ID.", AdError.DOMAIN));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        this.contentCallback = contentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener paidListener) {
        this.paidListener = paidListener;
    }

    /** Plays the show; reward (may be null) runs between the paid event and dismissal. */
    protected void present(final Runnable reward) {
        final boolean again = shown;
        shown = true;
        MobileAds.post(() -> {
            FullScreenContentCallback callback = contentCallback;
            if (again) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", AdError.DOMAIN));
                }
                return;
            }
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(new AdValue(MobileAds.paidValueMicros, "USD"));
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                // Dismissal follows at once here; the real ad waits for the user to close it.
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
