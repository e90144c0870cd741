/*
 * Builds the same subscription JSON as BasePlanPricesListener into BillingManager.subsBuffer, but
 * each object's productId is the product id. A product with several offers therefore gives several
 * objects with the same id, each with its offer's first-phase price. A failed reply, or a null or
 * empty list, sends "[]", and every result goes to sendJsonResult with kind 2.
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.List;

public final class SubscriptionProductsListener implements ProductDetailsResponseListener {
    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            LogTool.i("商品查询失败订阅:%s",billingResult.getResponseCode()+billingResult.getDebugMessage());
            BillingManager.subsBuffer= "[]";
            BillingManager.sendJsonResult(2, BillingManager.subsBuffer);
            return;
        }

        if(list==null||list.isEmpty()){
            BillingManager.subsBuffer= "[]";
            BillingManager.sendJsonResult(2,BillingManager.subsBuffer);
            return;
        }

        BillingManager.subsBuffer= "[{";
        int i = 0, offers = 0;
        // The total offer count across all products decides which object gets the closing "}]".
        // Example: products with 2 and 1 offers give 3 objects, and only the one with i equal to 2
        // closes the array.
        for(ProductDetails details:list) offers += details.getSubscriptionOfferDetails().size();
        for(ProductDetails details:list){
            for (ProductDetails.SubscriptionOfferDetails subDetails:details.getSubscriptionOfferDetails()){
                if(i<offers-1) {
                    BillingManager.subsBuffer += "\"productId\":\""+details.getProductId()+"\",\"price\":\""+subDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()+"\"},{";
                } else {
                    BillingManager.subsBuffer += "\"productId\":\""+details.getProductId()+"\",\"price\":\""+subDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()+"\"}]";
                }
                i++;
            }
        }

        BillingManager.sendJsonResult(2, BillingManager.subsBuffer);

    }
}
