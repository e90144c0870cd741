/*
 * A runnable that sends the pay reports for one purchase: first the general pay report event, then
 * the one built from the stored PayData.
 */
package app.account2;

import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;

public final class PayReportTask implements Runnable {
    public final PayData payData;

    public PayReportTask(PayData payData) {
        this.payData = payData;
    }

    @Override
    public final void run() {
        ChannelReportPresent.payReportEvent();
        ChannelReportPresent.payReportEvent(payData);
    }
}
