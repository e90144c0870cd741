// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.AccountIdentifiers).
package com.android.billingclient.api;

/**
 * The obfuscated account and profile ids given to the purchase flow.
 */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
