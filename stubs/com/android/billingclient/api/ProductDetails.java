// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.ProductDetails): prices
// are made from the product id (from $0.99 to $49.99); a subscription has a "monthly" base plan at that
// price and a "yearly" one at ten times it.
package com.android.billingclient.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Details of one product: a one-time offer for in-app products, base-plan offers for subscriptions.
 */
public final class ProductDetails {
    private final String productId;
    final String productType;
    private final OneTimePurchaseOfferDetails oneTimeOffer;
    private final List<SubscriptionOfferDetails> subscriptionOffers;

    ProductDetails(String productId, String productType) {
        this.productId = productId;
        this.productType = productType;
        // Prices come from the id's hash, not from Play: floorMod keeps 0 to 49, so cents run 99
        // to 4999; for example, remainder 3 gives 399, shown as $3.99.
        long cents = 99 + 100L * Math.floorMod(productId.hashCode(), 50);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            oneTimeOffer = null;
            subscriptionOffers = Arrays.asList(new SubscriptionOfferDetails(productId, "monthly", cents),
                    new SubscriptionOfferDetails(productId, "yearly", cents * 10));
        } else {
            oneTimeOffer = new OneTimePurchaseOfferDetails(format(cents));
            subscriptionOffers = null;
        }
    }

    static String format(long cents) {
        return String.format(Locale.US, "$%d.%02d", cents / 100, cents % 100);
    }

    public String getProductId() {
        return productId;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimeOffer;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOffers;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId='" + productId + "', productType='" + productType + "'}";
    }

    /** The price of a one-time product. */
    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;

        OneTimePurchaseOfferDetails(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    /** One base plan of a subscription, with its offer token and pricing phases. */
    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String productId, String basePlanId, long cents) {
            this.basePlanId = basePlanId;
            // Built from the id and base plan, for example gold:monthly, where Play hands out an
            // opaque token.
            this.offerToken = productId + ":" + basePlanId;
            // One phase only here, where Play may list free-trial or intro phases before the base
            // price.
            this.pricingPhases = new PricingPhases(Collections.singletonList(new PricingPhase(format(cents))));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    /** The pricing phases of an offer, in order. */
    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    /** One pricing phase. */
    public static final class PricingPhase {
        private final String formattedPrice;

        PricingPhase(String formattedPrice) {
            this.formattedPrice = formattedPrice;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
