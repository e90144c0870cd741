/*
 * Connection callback that GooglePayManager.init attaches to the shared client. Once setup
 * succeeds, it asks for owned purchases: one-time products go to PurchaseQueryListener and
 * subscriptions to PurchaseHistoryListener. Any other setup result is ignored. Disconnects share
 * GooglePayManager.retryCount with PayOrderStateListener and re-run init after one second until
 * the count reaches three.
 */
package firebase;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;

public final class BillingStartListener implements BillingClientStateListener {

    public final Context appContext;

    public BillingStartListener(Context context){
        appContext = context;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingResponseCode.OK) {
            //android关键点：查询用户拥有的商品
            BillingClient tempClient = GooglePayManager.billingClient;
            // Both queries are started async back to back and nothing waits for either, so the
            // order in which their results arrive is not fixed.
            tempClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),new PurchaseQueryListener());
            tempClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),new PurchaseHistoryListener());
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        GooglePayManager.retryCount++;
        LogTool.e("onBillingServiceDisconnected onError:重试"+GooglePayManager.retryCount+"次");

        // On the third count the counter goes back to 0 and no retry is posted. Because init
        // builds a client only when billingClient is null, every retry reuses the same client.
        if (GooglePayManager.retryCount>=3){
            GooglePayManager.retryCount = 0;
            return;
        }

        MainLooper.getInstance().postDelayed(() -> GooglePayManager.init(appContext),1000);
    }
}
