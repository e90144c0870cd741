// Stand-in for Play In-App Review (com.google.android.play.core.review.ReviewManager): a review can be
// requested when the Play Store (com.android.vending) is installed, and launched with the ReviewInfo
// that request gave; the flow then completes.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Requests and launches the in-app review flow.
 */
public final class ReviewManager {
    private final Context context;

    ReviewManager(Context context) {
        this.context = context;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forException(new ReviewException(ReviewException.PLAY_STORE_NOT_FOUND));
        }
        return Tasks.forResult(new ReviewInfo(context.getPackageName()));
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (reviewInfo == null || !reviewInfo.packageName.equals(activity.getPackageName())) {
            return Tasks.forException(new ReviewException(ReviewException.INVALID_REQUEST));
        }
        return Tasks.forResult(null);
    }
}
