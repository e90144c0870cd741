// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.BillingResult).
package com.android.billingclient.api;

/**
 * A response code with its debug message.
 */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
