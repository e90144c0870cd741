// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.PendingPurchasesParams).
package com.android.billingclient.api;

/**
 * Which pending purchases a client accepts.
 */
public final class PendingPurchasesParams {
    PendingPurchasesParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the params. */
    public static final class Builder {
        /**
         * Stores nothing, where the library records this setting.
         */
        public Builder enableOneTimeProducts() {
            return this;
        }

        public PendingPurchasesParams build() {
            return new PendingPurchasesParams();
        }
    }
}
