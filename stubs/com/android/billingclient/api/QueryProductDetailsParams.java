// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.QueryProductDetailsParams).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The products whose details are asked for.
 */
public final class QueryProductDetailsParams {
    final List<Product> products;

    QueryProductDetailsParams(List<Product> products) {
        this.products = products;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /** Builds the params. */
    public static final class Builder {
        private List<Product> products = new ArrayList<>();

        public Builder setProductList(List<Product> products) {
            this.products = new ArrayList<>(products);
            return this;
        }

        public QueryProductDetailsParams build() {
            // No checks here, where the library rejects an empty list or mixed product types.
            return new QueryProductDetailsParams(products);
        }
    }

    /** One product id with its type. */
    public static final class Product {
        final String productId;
        final String productType;

        Product(String productId, String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Builds a product. */
        public static final class Builder {
            private String productId;
            private String productType;

            public Builder setProductId(String productId) {
                this.productId = productId;
                return this;
            }

            public Builder setProductType(String productType) {
                this.productType = productType;
                return this;
            }

            public Product build() {
                // No checks here, where the library throws if the id or type is unset.
                return new Product(productId, productType);
            }
        }
    }
}
