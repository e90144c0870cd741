// Stand-in for the Google Play Billing Library 7 (com.android.billingclient.api.BillingClient): no Play
// store is reached. Connecting answers OK, product details are made from the ids asked, a purchase flow
// answers USER_CANCELED unless a test called approveNextPurchase(), and bought purchases are held until
// consumed; a test can drop the connection. Listeners are called on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Connects to the (stand-in) store, queries products and held purchases, runs purchase flows and consumes.
 */
public class BillingClient {
    /** Purchases held by the device's Play account, with their product type, until consumed. */
    private static final Map<Purchase, String> owned = new LinkedHashMap<>();
    private static boolean approveNext;

    private final PurchasesUpdatedListener listener;
    private volatile int connectionState = ConnectionState.DISCONNECTED;
    private BillingClientStateListener stateListener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Makes the next launchBillingFlow succeed with a purchase of its product. For tests only. */
    public static synchronized void approveNextPurchase() {
        approveNext = true;
    }

    /** Holds a purchase bought before this run (as the SDK's flow would set it). For tests only. */
    public static synchronized void own(String productId, String productType, String accountId, String profileId) {
        owned.put(Purchase.of(productId, accountId, profileId), productType);
    }

    public int getConnectionState() {
        return connectionState;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    /**
     * Always succeeds with OK on a later main-looper turn; the real client can answer errors such
     * as BILLING_UNAVAILABLE.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        this.stateListener = stateListener;
        connectionState = ConnectionState.CONNECTING;
        post(() -> {
            connectionState = ConnectionState.CONNECTED;
            stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
        });
    }

    /** The store's service drops the connection; the last startConnection's listener hears it. For tests only. */
    public void dropConnection() {
        connectionState = ConnectionState.DISCONNECTED;
        post(stateListener::onBillingServiceDisconnected);
    }

    /**
     * Like the other calls, this one never checks connectionState; the real client answers
     * SERVICE_DISCONNECTED when it is not connected.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            // Every id asked yields details, even ids the real store would leave out as unknown.
            list.add(new ProductDetails(product.productId, product.productType));
        }
        post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Map.Entry<Purchase, String> e : owned.entrySet()) {
                if (e.getValue().equals(params.productType)) list.add(e.getKey());
            }
        }
        post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK, ""), list));
    }

    /** Answers OK when the purchase sheet opens; the outcome goes to the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = params.productDetailsParamsList.get(0).productDetails;
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (approveNext) {
                approveNext = false;
                purchase = Purchase.of(product.getProductId(), params.obfuscatedAccountId, params.obfuscatedProfileId);
                owned.put(purchase, product.productType);
            }
        }
        BillingResult result = purchase != null ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled the purchase");
        List<Purchase> purchases = purchase != null ? Collections.singletonList(purchase) : null;
        post(() -> listener.onPurchasesUpdated(result, purchases));
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean removed;
        synchronized (BillingClient.class) {
            removed = owned.keySet().removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        }
        BillingResult result = removed ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        post(() -> consumeListener.onConsumeResponse(result, params.purchaseToken));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Response codes of billing results. */
    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Connection states. */
    public interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
    }

    /** Builds a client with its purchase listener. */
    public static final class Builder {
        private PurchasesUpdatedListener listener;

        Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            // The real build throws when no listener was set or pending purchases were not
            // enabled; this one accepts both.
            return new BillingClient(listener);
        }
    }
}
