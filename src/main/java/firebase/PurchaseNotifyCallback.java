/*
 * Handles the server's reply to one notify from GooglePayManager.notifyServer. On success it
 * resets the retry count, tells listeners about a live order, consumes the purchase, and moves to
 * the next purchase in the list. On failure it retries the same notify with rising delays, then
 * gives up, still consumes the purchase, reports the failure and continues the list.
 * queryRetryCount is static on GooglePayManager, so notifies running at the same time share one
 * count.
 */
package firebase;

import com.android.billingclient.api.Purchase;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;

import ads.report.SdkApiRequests;
import app.callback.CallbackNotifier;
import app.ui.BaseModel;
import app.ui.ErrorSubscriber;

import java.util.List;

public class PurchaseNotifyCallback extends ErrorSubscriber {
    final Purchase purchase;
    final boolean isHistory;
    final List list;
    final PayData payData;

    public PurchaseNotifyCallback(Purchase p,boolean isHistory,List list,PayData payData){
        this.purchase = p;
        this.isHistory = isHistory;
        this.list = list;
        this.payData = payData;
    }

    @Override
    public void onFail(NetError error) {

        // Up to three retries of the same purchase, waiting 1 s, 2 s, then 3 s. Retries keep the
        // list, so it continues after them.
        if (GooglePayManager.queryRetryCount < 3){
            GooglePayManager.queryRetryCount++;

            MainLooper.getInstance().postDelayed(() -> {
                LogTool.e("通知服务端发货, 重试"+ GooglePayManager.queryRetryCount +"次");
                GooglePayManager.notifyServer(this.purchase,this.isHistory,this.list,payData);
            },GooglePayManager.queryRetryCount *1000);
            return;
        }

        // After the third retry has failed, the count is reset and the purchase is consumed just
        // as on success.
        GooglePayManager.queryRetryCount = 0;
        GooglePayManager.finishPurchase(purchase,isHistory);
        DataCenterReportPresent.reportNotifyServerFailure(payData);
        if(!Kits.Empty.check(list)){
            // The next index comes from this purchase's position: the item at index 1 of 3 sets
            // notifyIndex to 2, so index 2 is sent next. If the purchase is not found, indexOf
            // returns -1 and the index becomes 0.
            GooglePayManager.notifyIndex = list.indexOf(purchase) + 1;
            GooglePayManager.notifyNextPurchase(null,isHistory,list,payData);
        }
    }


    @Override
    public void onNext(BaseModel baseModel) {

        super.onNext(baseModel);
        GooglePayManager.queryRetryCount = 0;

        // History purchases skip the success callback and the purchase report, and so does a
        // notify without PayData; both are still consumed below.
        if (!isHistory && payData != null) {
            CallbackNotifier.notifyPaySuccess(payData.orderNum,payData.getSdkOrderId(),payData.getPayType());
            SdkApiRequests.reportPurchase(payData);
        }
        GooglePayManager.finishPurchase(purchase,isHistory);
        if(!Kits.Empty.check(list)){
            GooglePayManager.notifyIndex = list.indexOf(purchase) + 1;
            GooglePayManager.notifyNextPurchase(null,isHistory,list,payData);
        }
    }

}
