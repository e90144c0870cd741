/*
 * Receives the reply to the Adjust attribution report: a success goes to the base class, while a
 * failure is dropped without calling it.
 */
package ads.report;

import com.zalnovio.sdk.bean.AdjustReportBean;
import com.zalnovio.sdk.net.frame.NetError;

import app.ui.ErrorSubscriber;

public class AdjustReportCallback extends ErrorSubscriber<AdjustReportBean> {
    @Override
    public void onNext(AdjustReportBean adjustReportBean) {
        super.onNext(adjustReportBean);
        AdjustReportBean.DataBean adjustData = adjustReportBean.data;
    }

    @Override
    public void onFail(NetError error) {
        // Failures are ignored
    }
}
