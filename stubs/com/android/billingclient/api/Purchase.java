// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.Purchase): a purchase is
// its JSON; the stand-in's signature is the Base64 SHA-256 digest of that JSON.
package com.android.billingclient.api;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One purchase, read from its JSON (productId, purchaseToken, purchaseState 0 = purchased, obfuscated ids).
 */
public final class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    /** Builds a purchase of a product for the given obfuscated ids, with a token made from them. */
    static Purchase of(String productId, String accountId, String profileId) {
        try {
            // Tokens are productId.accountId.profileId here, where Play issues opaque tokens.
            String text = new JSONObject()
                    .put("productId", productId)
                    .put("purchaseToken", productId + "." + accountId + "." + profileId)
                    .put("purchaseState", 0)
                    .put("obfuscatedAccountId", accountId)
                    .put("obfuscatedProfileId", profileId)
                    .toString();
            // The signature is a digest of the JSON, not an RSA signature by Play, so it fails any
            // check against the app's Play public key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return new Purchase(text, Base64.encodeToString(digest, Base64.NO_WRAP));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public AccountIdentifiers getAccountIdentifiers() {
        String accountId = json.optString("obfuscatedAccountId", null);
        String profileId = json.optString("obfuscatedProfileId", null);
        return accountId == null && profileId == null ? null : new AccountIdentifiers(profileId);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    /** Purchase states. */
    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
