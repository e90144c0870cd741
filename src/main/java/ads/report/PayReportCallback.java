/*
 * Relays a pay report to a PayReportListener. It sends the response's data object on success and
 * the error message on failure, each after the base subscriber has handled it.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.PayReportBean;
import com.zalnovio.sdk.callback.PayReportListener;
import com.zalnovio.sdk.net.frame.NetError;

public class PayReportCallback extends ErrorSubscriber<PayReportBean> {
    final PayReportListener reportListener;

    public PayReportCallback(PayReportListener reportListener) {
        this.reportListener = reportListener;
    }

    @Override
    public void onNext(PayReportBean bean) {
        super.onNext(bean);
        reportListener.onSuccess(bean.data);
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        reportListener.onFail(error.getMessage());
    }
}
