/*
 * Connection callback for BillingManager's client. A successful setup is only logged. Each
 * disconnect increments BillingManager.connectionAttempts and, while the count is below three,
 * reschedules BillingManager.initBillingClient on the main looper one second later.
 */
package firebase;

import android.content.Context;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MainLooper;

public final class BillingInitListener implements BillingClientStateListener {

    public final Context appContext;

    public BillingInitListener(Context context){
        appContext = context;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingResponseCode.OK) {
            LogTool.e("onBillingService_ok");
        }
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingManager.connectionAttempts++;
        LogTool.e("onBillingServiceDisconnected onError:重试"+BillingManager.connectionAttempts+"次");

        // The third disconnect in a row resets the counter to 0 and stops. Example: counts 1 and 2
        // retry, count 3 stops, so each cycle gives at most two retries.
        if (BillingManager.connectionAttempts >=3){
            BillingManager.connectionAttempts = 0;
            return;
        }

        MainLooper.getInstance().postDelayed(() -> BillingManager.initBillingClient(appContext),1000);
    }
}
