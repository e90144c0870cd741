/*
 * Delivers prices as a HashMap keyed by product id instead of as JSON.
 */
package com.zalnovio.sdk.callback;

import java.util.HashMap;

/**
 * Local prices of the products queried, product id to price.
 */
public interface QueryListener {
    void localPriceResult(HashMap<String, String> priceMap);
}
