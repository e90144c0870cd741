/*
 * Three exclusive outcomes: success, cancel, or an error that carries a message.
 */
package com.zalnovio.sdk.callback;

/**
 * The outcome of a Facebook share, handed to the game.
 */
public interface FacebookShareCallback {
    void onFacebookShareSuccess();

    void onFacebookShareCancel();

    void onFacebookShareError(String msg);
}
