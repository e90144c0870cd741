/*
 * One argument-less callback per button: cancel, or confirm through onSuccess.
 */
package com.zalnovio.sdk.callback;

/**
 * The exit dialog's two buttons.
 */
public interface ExitListener {
    void onCancel();

    void onSuccess();
}
