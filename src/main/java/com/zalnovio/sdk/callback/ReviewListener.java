/*
 * Two argument-less steps, readiness and then completion; the second is named OnComplete with a
 * capital.
 */
package com.zalnovio.sdk.callback;

/**
 * The in-app review flow: ready, then finished.
 */
public interface ReviewListener {
    void onInitSuccess();

    void OnComplete();
}
