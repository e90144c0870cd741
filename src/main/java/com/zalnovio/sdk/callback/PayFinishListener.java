/*
 * One argument-less callback; it carries no outcome, order or amount.
 */
package com.zalnovio.sdk.callback;

/**
 * Called when a purchase has ended, whatever its outcome.
 */
public interface PayFinishListener {
    void onFinish();
}
