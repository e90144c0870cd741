/*
 * Two argument-less callbacks, one for each answer: agree or reject.
 */
package com.zalnovio.sdk.callback;

/**
 * The player's answer to the first-start privacy dialog.
 */
public interface AwPrivacyListener {
    void onAgree();

    void onReject();
}
