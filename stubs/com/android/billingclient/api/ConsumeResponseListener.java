// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.ConsumeResponseListener).
package com.android.billingclient.api;

/**
 * Told the outcome of a consume, with the purchase token.
 */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
