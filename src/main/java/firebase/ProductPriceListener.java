/*
 * Collects subscription prices, keyed by product id, into the shared BillingManager.subsPrices map
 * and passes that map to the QueryListener given at construction, always through
 * dispatchPriceResult with type 2. A failed response or an empty result passes the map on without
 * any change. Because the map is shared and only added to here, prices from earlier queries stay
 * in the result.
 */
package firebase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.callback.QueryListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.List;

public final class ProductPriceListener implements ProductDetailsResponseListener {
    public final QueryListener queryListener;

    public ProductPriceListener(QueryListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> productDetailsList) {
        // 0 = BillingResponseCode.OK; type 2 = subscriptions
        if (result.getResponseCode() != 0 ){
            LogTool.i("商品查询失败内购:%s", result.getResponseCode() + result.getDebugMessage());
            BillingManager.dispatchPriceResult(2,BillingManager.subsPrices,queryListener);
            return;
        }

        if (productDetailsList == null || productDetailsList.isEmpty()) {
            BillingManager.dispatchPriceResult(2,BillingManager.subsPrices,queryListener);
            return;
        }

        // Each offer writes the formatted price of its first pricing phase under the same product
        // id. Later offers overwrite earlier ones, so with two offers the second offer's first
        // phase is the price that is kept.
        for (ProductDetails productDetails : productDetailsList) {
            for (ProductDetails.SubscriptionOfferDetails offerDetail : productDetails.getSubscriptionOfferDetails()) {
                BillingManager.subsPrices.put( productDetails.getProductId(), offerDetail.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice() );
            }
        }

        BillingManager.dispatchPriceResult(2,BillingManager.subsPrices,queryListener);

    }
}
