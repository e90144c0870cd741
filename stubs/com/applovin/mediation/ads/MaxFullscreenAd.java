// Stand-in for the AppLovin MAX SDK: the load and show behaviour that MaxInterstitialAd, MaxRewardedAd and
// MaxAppOpenAd share (no such class in the real SDK).
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

/**
 * A full-screen ad for one unit id. loadAd answers on the main looper (an empty unit id fails); showAd plays
 * displayed, revenue paid, the reward (rewarded listeners) and hidden, each to the listeners set at that time.
 */
abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /** The reward a show grants, or null for formats without one. */
    MaxReward reward() {
        return null;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty id loads here, where the SDK can fail, for example with no fill.
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (listener == null) {
                return;
            }
            if (ready) {
                listener.onAdLoaded(new MaxAd(adUnitId, format));
            } else {
                listener.onAdLoadFailed(adUnitId, new MaxError(MaxError.INVALID_AD_UNIT_ID, "Invalid ad unit id"));
            }
        });
    }

    /**
     * The placement is ignored here, where the SDK reports it with the impression.
     */
    public void showAd(String placement) {
        final boolean wasReady = ready;
        ready = false;
        final MaxAd ad = new MaxAd(adUnitId, format);
        final MaxReward reward = reward();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!wasReady) {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, new MaxError(MaxError.AD_NOT_READY, "No ad is ready to show"));
                }
                return;
            }
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (reward != null && listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(ad, reward);
            }
            // Hidden follows at once here, where the SDK sends it only when the user closes the
            // ad.
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
