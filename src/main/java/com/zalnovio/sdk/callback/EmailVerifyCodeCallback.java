/*
 * Success takes no arguments; failure carries the error message.
 */
package com.zalnovio.sdk.callback;

/**
 * The outcome of sending an email verification code.
 */
public interface EmailVerifyCodeCallback {
    void onSuccess();

    void onFail(String msg);
}
