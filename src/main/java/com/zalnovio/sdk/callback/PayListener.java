/*
 * Success and failure carry the order number, money and order id; cancel carries only the order
 * number.
 */
package com.zalnovio.sdk.callback;

/**
 * The outcome of a purchase, handed to the game.
 */
public interface PayListener {
    void onPaySuccess(String orderNum, String money, String orderId);

    void onPayFail(String orderNum, String money, String orderId, String msg);

    void onPayCancel(String orderNum);
}
