package firebase;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

/**
 * Forwards queried purchases to GooglePayManager.notifyNextPurchase. The billing result is ignored
 * and the list is passed as given.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {
    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        // Each list starts at its first item, wherever the other type's list has got to.
        GooglePayManager.notifyIndex = 0;
        GooglePayManager.notifyNextPurchase(null,true,list,null);
    }
}
