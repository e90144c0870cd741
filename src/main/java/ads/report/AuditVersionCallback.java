/*
 * Forwards the audit-version reply as JSON to the static AwInSDK.auditVersionListner, and does
 * nothing when no listener is set.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.AuditVersionBean;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

public class AuditVersionCallback extends ErrorSubscriber<AuditVersionBean> {

    @Override
    public void onNext(AuditVersionBean bean) {
        super.onNext(bean);
        if (AwInSDK.auditVersionListner != null) AwInSDK.auditVersionListner.onSuccessResult(FastJsonUtils.toJson(bean.data));
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        // Failure is also reported through onSuccessResult, with an empty JSON object, so a set
        // listener hears back on failure as well as success.
        if (AwInSDK.auditVersionListner != null) AwInSDK.auditVersionListner.onSuccessResult("{}");
    }
}
