/*
 * Callback: onError carries a message, onSuccess the amount and its source code.
 */
package com.zalnovio.sdk.callback;

/**
 * The USD amount of a purchase, from /order/return_value.
 */
public interface AmountLister {
    void onError(String msg);

    void onSuccess(double amount, int source);
}
