/*
 * Handles the activation report reply. Success records through SPUtils that no activation report
 * is needed, and failure resends the report through SdkApiRequests.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.ActivateResultBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.SPUtils;

public class ActivateRetryCallback extends ErrorSubscriber<ActivateResultBean> {
    @Override
    public void onNext(ActivateResultBean bean) {
        super.onNext(bean);
        SPUtils.setNotNeedActiveReport();
    }

    @Override
    public void onFail(NetError e) {
        super.handleFail(e, false);
        // retry the activation report a limited number of times
        if (SdkApiRequests.activationRetryCount > 3) return;
        // The counter is static and is not reset here. If it starts at 0, failures at counts 0 to
        // 3 each resend, so at most four retries follow.
        SdkApiRequests.activationRetryCount++;
        SdkApiRequests.reportActivation();
    }
}
