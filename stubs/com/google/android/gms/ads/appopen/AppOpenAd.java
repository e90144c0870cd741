// Stand-in for Google Mobile Ads (com.google.android.gms.ads.appopen.AppOpenAd).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * An app-open ad; load and show behaviour in FullScreenAd.
 */
public final class AppOpenAd extends FullScreenAd {

    /** Result of AppOpenAd.load. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new AppOpenAd());
    }

    public void show(Activity activity) {
        present(null);
    }
}
