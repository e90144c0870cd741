/*
 * Resets GooglePayManager's notify index to zero and hands the queried purchase list to
 * notifyNextPurchase, ignoring the billing result.
 */
package firebase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public final class PurchaseHistoryListener implements PurchasesResponseListener {
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        GooglePayManager.notifyIndex = 0;
        GooglePayManager.notifyNextPurchase(null,true,list,null);
    }
}
