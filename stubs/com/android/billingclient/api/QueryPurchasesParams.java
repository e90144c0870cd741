// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.QueryPurchasesParams).
package com.android.billingclient.api;

/**
 * The product type whose held purchases are asked for.
 */
public final class QueryPurchasesParams {
    final String productType;

    QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the params. */
    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // A null type passes here, where the library throws.
            return new QueryPurchasesParams(productType);
        }
    }
}
