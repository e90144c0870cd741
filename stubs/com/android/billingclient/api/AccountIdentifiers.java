// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.AccountIdentifiers).
package com.android.billingclient.api;

/**
 * The obfuscated profile id given to the purchase flow.
 */
public final class AccountIdentifiers {
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedProfileId) {
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
