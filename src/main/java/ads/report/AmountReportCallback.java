/*
 * Relays an amount report to an AmountLister. On success it passes the response's USD amount and
 * status, and on failure the error message, each after the base subscriber handles the event.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.AmountReportData;
import com.zalnovio.sdk.callback.AmountLister;
import com.zalnovio.sdk.net.frame.NetError;

public class AmountReportCallback extends ErrorSubscriber<AmountReportData> {
    final AmountLister listener;

    public AmountReportCallback(AmountLister listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(AmountReportData bean) {
        super.onNext(bean);
        listener.onSuccess(bean.data.amount_usd, bean.data.status);
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        listener.onError(error.getMessage());
    }
}
