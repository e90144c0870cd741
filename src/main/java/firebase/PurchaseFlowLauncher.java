/*
 * Receives the product-details reply for one PayData and opens the billing flow for it. The first
 * returned product is used. One-time types pass that product alone; subscriptions add an offer
 * token chosen by base plan id, or the first offer if there is none. The flow carries site_uid as
 * the account id and sdkOrderId as the profile id, which onPurchasesUpdated later uses to find the
 * saved order. Every failing step calls payFail with app_order_failed, and a launch that returns
 * OK is reported as app_order_ok.
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PurchaseFlowLauncher implements ProductDetailsResponseListener {

    public final PayData payData;
    public PurchaseFlowLauncher(PayData payData){
        this.payData = payData;
    }


    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> list) {
        // Closes the dialog from startPay on the ready path; after a fresh connect it was already
        // closed in setup.
        ProgressDialogUtil.getInstance().close();
        String sdkOrderId = payData.getSdkOrderId();
        if(billingResult.getResponseCode() != BillingResponseCode.OK){
            GooglePayManager.payFail(sdkOrderId,billingResult.getDebugMessage(), "app_order_failed");
            return;
        } else if(Kits.Empty.check(list)){
            GooglePayManager.payFail(sdkOrderId,"Google下单失败,商品列表0","app_order_failed");
            return;
        }

        LogTool.i("Google商品查询详情：%s",Arrays.toString(new List[]{list}));

        // startPay queries exactly one product, so the first element is the product that was asked
        // for.
        ProductDetails productDetails = list.get(0);
        List<BillingFlowParams.ProductDetailsParams> productDetailsList = new ArrayList<>();

        // Any type other than subs, including inapp, is treated as a one-time product with no
        // offer token.
        if(!payData.orderType.equals(BillingClient.ProductType.SUBS)) {
            productDetailsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build());
        } else {
            // With a base plan id, the first offer whose base plan matches is used. If none
            // matches, the params list stays empty and the order fails below.
            if (!payData.basePlanId.equals("")){
                List<ProductDetails.SubscriptionOfferDetails> offerDetails = productDetails.getSubscriptionOfferDetails();
                for (ProductDetails.SubscriptionOfferDetails details : offerDetails){
                    if (details.getBasePlanId().equals(payData.basePlanId)){
                        productDetailsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
                                .setOfferToken(details.getOfferToken())
                                .build());
                        break;
                    }
                }
            } else {
                // With no base plan id the first offer is taken, so the product must have at least
                // one offer.
                productDetailsList.add(BillingFlowParams
                        .ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(productDetails.getSubscriptionOfferDetails().get(0).getOfferToken())
                        .build());
            }
        }
        // Only the base-plan branch can leave the list empty; the other two branches always add
        // one entry.
        if (productDetailsList.isEmpty()) {
            GooglePayManager.payFail(sdkOrderId, "Google下单失败,未找到该base plan", "app_order_failed");
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsList)
                .setObfuscatedAccountId(payData.site_uid)
                .setObfuscatedProfileId(sdkOrderId)
                .build();

        // launchBillingFlow returns as soon as the flow is shown, and the purchase outcome arrives
        // later in GooglePayManager.onPurchasesUpdated, so OK here only means the flow opened.
        BillingResult responseCode = GooglePayManager.billingClient.launchBillingFlow(AwInSDK.mActivity,flowParams);
        if(responseCode.getResponseCode() == BillingResponseCode.OK){
            DataCenterReportPresent.paySuccessReport(payData, "app_order_ok");
        } else {
            GooglePayManager.payFail(sdkOrderId,responseCode.getDebugMessage(), "app_order_failed");
        }
    }
}
