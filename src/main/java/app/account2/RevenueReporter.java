/*
 * Accumulates revenue per key in persisted storage and reports the running total once it reaches a
 * threshold. Both methods add the new amount to the stored total for the given currency key. At or
 * above the threshold they send the total as value, with currency USD, under an event named by
 * that key and reset the total to 0; below it they store the new total. They differ only in the
 * debug log after a report.
 */
package app.account2;

import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;

public abstract class RevenueReporter {

    public static void reportRevenue(double revenue, String currency, double threshold) {
        // The sum is cast to float and compared as a float. Example: stored 0.7 plus revenue 0.4
        // against threshold 1.0 gives 1.1, which is reported and resets the store to 0; revenue
        // 0.2 would instead store 0.9.
        float currentValue = (float) (SPUtils.getCurrentTaichiTroasCach(currency) + revenue);
        if (currentValue >= (float) threshold) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("value", currentValue);
            params.put("currency", "USD");
            ChannelReportPresent.eventReport(currency, params);
            SPUtils.saveCurrentTaichiTroasCach(currency, 0);
            LogTool.d("adRevenueReport--" + currency + "---iaa_ads_renenue_Cache=" + SPUtils.getCurrentTaichiTroasCach(currency));
            return;
        }
        SPUtils.saveCurrentTaichiTroasCach(currency, currentValue);
    }

    public static void reportRevenueQuietly(double revenue, String currency, double threshold) {
        float currentValue = (float) (SPUtils.getCurrentTaichiTroasCach(currency) + revenue);
        if (currentValue >= (float) threshold) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("value", currentValue);
            params.put("currency", "USD");
            ChannelReportPresent.eventReport(currency, params);
            SPUtils.saveCurrentTaichiTroasCach(currency, 0);
            return;
        }
        SPUtils.saveCurrentTaichiTroasCach(currency, currentValue);
    }
}
