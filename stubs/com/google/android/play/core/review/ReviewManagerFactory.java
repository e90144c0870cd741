// Stand-in for Play In-App Review (com.google.android.play.core.review.ReviewManagerFactory).
package com.google.android.play.core.review;

import android.content.Context;

/**
 * Makes the ReviewManager for an app.
 */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager(context.getApplicationContext());
    }
}
