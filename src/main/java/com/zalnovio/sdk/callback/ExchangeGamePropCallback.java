/*
 * Only a success path exists, and the answer arrives as one string.
 */
package com.zalnovio.sdk.callback;

/**
 * The server's answer to a game prop exchange, as JSON.
 */
public interface ExchangeGamePropCallback {
    void onSuccessResult(String info);
}
