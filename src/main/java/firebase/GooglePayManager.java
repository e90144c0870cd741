/*
 * Holds the single billing client and the static state of one pay session, and routes purchase
 * results to the server-notify and consume steps. init builds the client once and connects.
 * onPurchasesUpdated finds the saved PayData through the purchase's profile id and calls
 * notifyServer, which posts the signed purchase and hands the reply to PurchaseNotifyCallback.
 * That callback calls finishPurchase to delete the saved order and consume the token, then
 * notifyNextPurchase to walk a purchase list using notifyIndex. payFail shows a toast and reports
 * failure using the saved order data.
 */
package firebase;

import android.content.Context;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.callback.PayListener;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Base64Util;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.ToastUtil;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import app.account2.PayReportTask;
import app.callback.CallbackNotifier;

import java.util.HashMap;
import java.util.List;

public abstract class GooglePayManager {

    /**
     * Created once by init and shared by every listener here. PayOrderStateListener.startPay reads
     * it directly, so init must have run first.
     */
    public static BillingClient billingClient;

    /**
     * pendingOrderId and pendingOrderNum are set by PayOrderStateListener.startPay for the order
     * in flight. The cancel and failure paths load the saved PayData JSON with pendingOrderId as
     * the key.
     */
    public static String pendingToken,pendingOrderId = "",pendingOrderNum = "";
    /**
     * retryCount counts connection retries, queryRetryCount counts server-notify retries, and
     * notifyIndex is the position of the next purchase in a list being notified.
     */
    public static int retryCount,queryRetryCount,notifyIndex;

    /**
     * Synchronized so two callers cannot both build a client. A later call reuses the client and
     * only starts another connection.
     */
    public synchronized static void init(Context context){

        if (billingClient == null){
            billingClient = BillingClient
                .newBuilder(context)
                .setListener(GooglePayManager::onPurchasesUpdated)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        }

        billingClient.startConnection(new BillingStartListener(context));

        LogTool.d("billingClient ConnectionState :"+billingClient.getConnectionState());
    }


    /**
     * On OK with a non-empty list, it takes the first PURCHASED item whose profile id maps to
     * saved PayData, reports it, sends it to notifyServer and returns. Pending items and items
     * without saved data are skipped. If no item qualifies, or the code is neither OK nor
     * USER_CANCELED, the order goes to payFail. USER_CANCELED, or a null or empty list with any
     * code, reports a cancel for the pending order.
     */
    public static void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        String debugMessage = billingResult.getDebugMessage();

        if (purchases != null && purchases.size()>0) {
            int responseCode = billingResult.getResponseCode();
            if(responseCode == BillingResponseCode.OK) {
                for(Purchase p :purchases) {
                    if(p.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;

                    AccountIdentifiers accountIdentifiers = p.getAccountIdentifiers();
                    if(accountIdentifiers==null) continue;
                    // The profile id is the sdkOrderId that PurchaseFlowLauncher put on the flow,
                    // which is also the key under which startPay saved the order's JSON.
                    String buffer = SPUtils.getValue(accountIdentifiers.getObfuscatedProfileId());
                    PayData payData = !Kits.Empty.check(buffer)? FastJsonUtils.toObj(buffer, PayData.class) :null;

                    LogTool.w("callbackSuccess："+ FastJsonUtils.toJson(payData));
                    //找不到支付数据,直接跳过回调
                    if(null == payData) {
                        continue;
                    }
                    ToastUtil.toast(ResourceUtil.getString("aw_pay_success"));
                    // The report task is queued on the main looper, so it runs after this callback
                    // has returned.
                    MainLooper.getInstance().post(new PayReportTask(payData));
                    DataCenterReportPresent.paySuccessReport(payData, "app_pay_success");
                    // isHistory false marks a live purchase, so a server success later fires the
                    // pay-success callback. A null list means no further purchases are notified
                    // after this one.
                    notifyServer(p,false,null,payData);
                    return;
                }
            }

            //用户取消支付
            if (responseCode == BillingResponseCode.USER_CANCELED){
                LogTool.w("callbackCancel："+pendingOrderNum);
                PayData payData  = null;
                String buffer = SPUtils.getValue(pendingOrderId);
                if(!Kits.Empty.check(buffer)) {
                    payData = FastJsonUtils.toObj(buffer, PayData.class);
                }

                if (payData != null){
                    DataCenterReportPresent.payCancelReport(payData,"取消支付");
                }

                PayListener payListener = AwInSDK.payListener;
                if (payListener != null){
                    payListener.onPayCancel(pendingOrderNum);
                }

                return;
            }

            payFail(pendingOrderId,debugMessage, "app_pay_failed");
            return;

        }

        LogTool.w("callbackCancel："+pendingOrderNum);

        PayData payData  = null;
        String buffer = SPUtils.getValue(pendingOrderId);
        if(!Kits.Empty.check(buffer)) {
            payData = FastJsonUtils.toObj(buffer, PayData.class);
        }

        if (payData != null){
            DataCenterReportPresent.payCancelReport(payData,"取消支付");
        }

        PayListener payListener = AwInSDK.payListener;
        if (payListener != null){
            payListener.onPayCancel(pendingOrderNum);
        }

    }

    /**
     * If a purchase is given, only that purchase is notified. Otherwise the purchase at
     * notifyIndex in the list is sent. An empty list, or an index past the end, resets notifyIndex
     * to 0 and ends the walk. Example: with 2 items, after the second reply notifyIndex is 2, and
     * 2 + 1 > 2 ends it.
     */
    public static void notifyNextPurchase(Purchase p, boolean isHistory, List list , PayData payData){
        if (p != null){
            notifyServer(p,isHistory,null,payData);
            return;
        }

        if (Kits.Empty.check(list) || notifyIndex + 1 > list.size()){
            notifyIndex = 0;
            return;
        }

        // Each element is cast, so the raw list must hold only Purchase objects.
        Purchase purchase = (Purchase) list.get(notifyIndex);
        notifyServer(purchase,isHistory,list,payData);

    }

    /**
     * Adds the purchase's original JSON in Base64 under signedData and its signature under sign to
     * the base params; a null purchase sends only the base params. The reply goes to a new
     * PurchaseNotifyCallback that carries the same purchase, flag, list and PayData, so it can
     * retry or move on.
     */
    public static void notifyServer(Purchase p,boolean isHistory,List list,PayData pay){
        PurchaseNotifyCallback callback = new PurchaseNotifyCallback(p,isHistory,list,pay);

        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        if(p!=null){
            String dataBase64 = Base64Util.encode(p.getOriginalJson());
            params.put("signedData",dataBase64);
            params.put("sign",p.getSignature());
        }
        Api.getPayService().googlePayNotifyServer(params)
            .compose(XApi.getApiTransformer())
            .compose(XApi.getScheduler())
            .subscribe(callback);
    }

    /**
     * A live purchase (isHistory false) signals pay-finished first, even when the purchase is
     * null. The saved order JSON is then removed under the profile id, and the token is consumed;
     * the consume result is only logged.
     */
    public static void finishPurchase(Purchase purchase, boolean isHistory){
        if(!isHistory) {
            CallbackNotifier.notifyPayFinish();
        }

        if(purchase==null) return;

        AccountIdentifiers accountIdentifiers = purchase.getAccountIdentifiers();
        if(accountIdentifiers != null){
            String sdkOrderId = accountIdentifiers.getObfuscatedProfileId();
            SPUtils.remove(sdkOrderId);
            LogTool.w("删除本地订单："+sdkOrderId);
        }

        ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        billingClient.consumeAsync(params, (resultCode, t) -> {
            if (resultCode.getResponseCode() == BillingResponseCode.OK){
                LogTool.w("消耗成功");
            }
        });
    }

    /**
     * Always shows the fail toast and signals pay-finished. The report and notifyPayFail happen
     * only when PayData is saved under sdkOrderId. An empty app_event skips the report, but
     * listeners are still told of the failure.
     */
    public static void payFail(String sdkOrderId,String msg, String app_event){

        ToastUtil.toast(ResourceUtil.getString("aw_pay_fail"));
        CallbackNotifier.notifyPayFinish();
        LogTool.d("callbackFail:"+sdkOrderId+"  msg:"+msg);

        PayData payData  = null;
        String buffer = SPUtils.getValue(sdkOrderId);
        if(!Kits.Empty.check(buffer)) {
            payData = FastJsonUtils.toObj(buffer, PayData.class);
        }

        if(null == payData) {
            return;
        }
        if (!Kits.Empty.check(app_event)){
            DataCenterReportPresent.payFailReport(payData, msg, app_event);
        }

        CallbackNotifier.notifyPayFail(payData.orderNum,sdkOrderId,payData.getPayType(),msg);

    }

}
