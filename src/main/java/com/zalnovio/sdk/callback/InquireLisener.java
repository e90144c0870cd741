/*
 * Single callback; the whole price result arrives as one JSON string.
 */
package com.zalnovio.sdk.callback;

/**
 * Local prices of the products queried, as JSON.
 */
public interface InquireLisener {
    void localPriceResult(String json);
}
