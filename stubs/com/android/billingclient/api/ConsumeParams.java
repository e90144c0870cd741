// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.ConsumeParams).
package com.android.billingclient.api;

/**
 * The purchase token to consume.
 */
public final class ConsumeParams {
    final String purchaseToken;

    ConsumeParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the params. */
    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public ConsumeParams build() {
            // No missing-token check here, unlike the library's build, which throws then.
            return new ConsumeParams(purchaseToken);
        }
    }
}
