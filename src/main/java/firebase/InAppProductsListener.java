/*
 * Turns a one-time product-details reply into a JSON array of product id and formatted price
 * objects in BillingManager.inappBuffer, then passes it to BillingManager.sendJsonResult with kind
 * 1. A failed reply, or a null or empty list, sends "[]".
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.List;

public final class InAppProductsListener implements ProductDetailsResponseListener {
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogTool.i("商品查询失败内购:%s",billingResult.getResponseCode()+billingResult.getDebugMessage());
            BillingManager.inappBuffer= "[]";
            BillingManager.sendJsonResult(1, BillingManager.inappBuffer);
            return;
        }

        if(list==null||list.isEmpty()){
            BillingManager.inappBuffer= "[]";
            BillingManager.sendJsonResult(1,BillingManager.inappBuffer);
            return;
        }

        // There is one object per product, so the list size decides which item closes the array.
        // Example: with three products, the first two end in "},{" and the third in "}]".
        BillingManager.inappBuffer= "[{";
        int i = 0;
        for(ProductDetails details: list){
            if(i<list.size()-1) {
                // getOneTimePurchaseOfferDetails is read without a check, so every product in the
                // list must be a one-time product.
                BillingManager.inappBuffer += "\"productId\":\""+details.getProductId()+"\",\"price\":\""
                    + details.getOneTimePurchaseOfferDetails().getFormattedPrice() + "\"},{";
            } else {
                BillingManager.inappBuffer += "\"productId\":\""+details.getProductId()+"\",\"price\":\""
                    + details.getOneTimePurchaseOfferDetails().getFormattedPrice() + "\"}]";
            }
            i++;
        }

        BillingManager.sendJsonResult(1, BillingManager.inappBuffer);

    }
}
