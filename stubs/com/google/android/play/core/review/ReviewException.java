// Stand-in for Play In-App Review (com.google.android.play.core.review.ReviewException): why a
// review task failed.
package com.google.android.play.core.review;

/**
 * A failed review request, with its error code.
 */
public class ReviewException extends Exception {
    /** The Play Store is not installed. */
    static final int PLAY_STORE_NOT_FOUND = -1;
    /** The review flow was launched without a ReviewInfo. */
    static final int INVALID_REQUEST = -2;

    private final int errorCode;

    public ReviewException(int errorCode) {
        super("Review error code " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
