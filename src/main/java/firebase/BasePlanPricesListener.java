/*
 * Turns a subscription product-details reply into a JSON array of objects, one for each offer of
 * each product, and stores it in BillingManager.subsBuffer. The array is then passed to
 * BillingManager.sendJsonResult with kind 2. A failed reply, or a null or empty product list,
 * sends "[]" instead. The text is built by string concatenation, so a first pass counts all offers
 * to know which object closes the array.
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.util.LogTool;

import java.util.List;

public final class BasePlanPricesListener implements ProductDetailsResponseListener {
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
        // i counts offers across all products, so "}]" follows only the very last offer. One
        // product with plans "m" and "y" gives [{"productId":"m",...},{"productId":"y",...}].
        int i = 0, offers = 0;
        // This first pass only counts offers, and the second pass needs that total to choose each
        // object's ending.
        for(ProductDetails details:list) offers += details.getSubscriptionOfferDetails().size();
        for(ProductDetails details:list){
            List<ProductDetails.SubscriptionOfferDetails> sodList = details.getSubscriptionOfferDetails();
            for (ProductDetails.SubscriptionOfferDetails subDetails:sodList){
                if(i<offers-1) {
                    // The productId key holds the base plan id, not the product id. The price is
                    // taken from the first pricing phase of each offer only.
                    BillingManager.subsBuffer += "\"productId\":\""+subDetails.getBasePlanId()+"\",\"price\":\""+subDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()+"\"},{";
                } else {
                    BillingManager.subsBuffer += "\"productId\":\""+subDetails.getBasePlanId()+"\",\"price\":\""+subDetails.getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice()+"\"}]";
                }

                i++;
            }

        }

        BillingManager.sendJsonResult(2, BillingManager.subsBuffer);

    }
}
