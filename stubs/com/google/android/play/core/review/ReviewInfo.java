// Stand-in for Play In-App Review (com.google.android.play.core.review.ReviewInfo): the grant to
// show one review flow for an app.
package com.google.android.play.core.review;

/**
 * Made by ReviewManager.requestReviewFlow for the app's package.
 */
public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
