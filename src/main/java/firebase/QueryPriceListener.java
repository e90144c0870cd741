/*
 * Fills the shared BillingManager.inappPrices map with product id to formatted one-time price,
 * then passes the map with kind 1 to BillingManager.dispatchPriceResult for the given
 * QueryListener. On a failed reply or an empty list the map is dispatched unchanged, so it may
 * still hold prices from earlier queries.
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.callback.QueryListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.List;

public final class QueryPriceListener implements ProductDetailsResponseListener {

    public final QueryListener queryListener;
    public QueryPriceListener(QueryListener queryListener){
        this.queryListener = queryListener;
    }
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {

        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogTool.i("商品查询失败内购:%s",billingResult.getResponseCode()+billingResult.getDebugMessage());
            BillingManager.dispatchPriceResult(1, BillingManager.inappPrices, queryListener);
            return;
        }

        if(list==null||list.isEmpty()){
            BillingManager.dispatchPriceResult(1, BillingManager.inappPrices, queryListener);
            return;
        }

        for(ProductDetails details: list){
            // put overwrites an existing id, so a repeated query refreshes those prices and keeps
            // ids that are missing from this reply.
            BillingManager.inappPrices.put(details.getProductId(),details.getOneTimePurchaseOfferDetails().getFormattedPrice());
        }

        BillingManager.dispatchPriceResult(1, BillingManager.inappPrices, queryListener);

    }
}
