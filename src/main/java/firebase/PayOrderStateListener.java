/*
 * Starts a purchase for one PayData. startPay records the order as pending and saves its JSON
 * under its sdkOrderId. If the client is ready, it queries product details at once; otherwise it
 * connects with a new instance of this listener, which runs the same query after setup. The
 * details go to PurchaseFlowLauncher, which opens the billing flow. A failed setup fails the
 * order, and a disconnect before setup re-runs startPay after one second until
 * GooglePayManager.retryCount reaches three.
 */
package firebase;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import java.util.ArrayList;
import java.util.List;

public final class PayOrderStateListener implements BillingClientStateListener {

    /**
     * Key under which the order's PayData JSON was saved; payFail uses it to load that data.
     */
    public final String sdkOrderId;
    public final PayData payData;
    /** Set once setup succeeded: a later disconnect no longer concerns this order. */
    public boolean setupDone;

    public PayOrderStateListener(PayData pay,String sdkOrderId){
        this.sdkOrderId = sdkOrderId;
        this.payData = pay;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Closes the progress dialog that startPay opened, whatever the setup result.
        ProgressDialogUtil.getInstance().close();
        LogTool.d("onBillingSetupFinished:" + billingResult.getResponseCode() + ";--" + billingResult.getDebugMessage());

        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            GooglePayManager.payFail(sdkOrderId,billingResult.getDebugMessage(),"app_pay_failed");
            return;
        }
        setupDone = true;
        // A successful setup resets the connection retry count that is shared with
        // BillingStartListener.
        GooglePayManager.retryCount = 0;

        PayData pay = payData;
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // orderType is passed as the billing product type, so it must hold one of the
        // BillingClient.ProductType strings.
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(pay.product_id).setProductType(pay.orderType).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        GooglePayManager.billingClient.queryProductDetailsAsync(queryProductDetailsParams,new PurchaseFlowLauncher(pay));

    }

    @Override
    public final void onBillingServiceDisconnected() {
        // The next startPay reconnects the client.
        if (setupDone) {
            return;
        }
        GooglePayManager.retryCount++;
        LogTool.e("onBillingServiceDisconnected onError：重试"+ GooglePayManager.retryCount+"次");
        // Retries one and two call startPay again, which shows the dialog and saves the order
        // again. The third failed connect before setup fails the order and resets the count.
        if (GooglePayManager.retryCount >=3){
            GooglePayManager.payFail(sdkOrderId,"onBillingServiceDisconnected","app_pay_failed");
            GooglePayManager.retryCount = 0;
            return;
        }

        MainLooper.getInstance().postDelayed(() -> PayOrderStateListener.startPay(payData),1000);

    }

    /**
     * Must run after GooglePayManager.init, because it reads the shared client directly. Each call
     * overwrites the pending order id and number, so the cancel paths only ever refer to the
     * latest order.
     */
    public static void startPay(PayData payData) {

        ProgressDialogUtil.getInstance().show();
        String sdkOrderId = payData.getSdkOrderId();
        GooglePayManager.pendingOrderId = sdkOrderId;
        GooglePayManager.pendingOrderNum = payData.orderNum;
        // Saved before any billing step, so onPurchasesUpdated and payFail can later find the
        // order by its id.
        SPUtils.save(sdkOrderId, FastJsonUtils.toJson(payData));
        BillingClient tempClient = GooglePayManager.billingClient;
        //android：1.判断是否和google连接上,若没有,则去连接
        if(!tempClient.isReady()) {//判断连接状态
            tempClient.startConnection(new PayOrderStateListener(payData,sdkOrderId));
            return;
        }
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(payData.product_id).setProductType(payData.orderType).build());
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        // On the ready path the dialog is closed by PurchaseFlowLauncher, not by a setup callback.
        tempClient.queryProductDetailsAsync(queryProductDetailsParams,new PurchaseFlowLauncher(payData));

    }
}
