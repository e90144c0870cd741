/*
 * Relays a template reply to a ResultListener. It sends the af_template_id from the response data
 * on success and the error message on failure, each after the base subscriber's handling.
 */
package ads.report;

import app.ui.ErrorSubscriber;
import com.zalnovio.sdk.bean.TemplateBean;
import com.zalnovio.sdk.callback.ResultListener;
import com.zalnovio.sdk.net.frame.NetError;

public class TemplateCallback extends ErrorSubscriber<TemplateBean> {
    final ResultListener resultListener;

    public TemplateCallback(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onNext(TemplateBean bean) {
        super.onNext(bean);
        resultListener.onSuccess(bean.data.af_template_id);
    }

    @Override
    public void onFail(NetError error) {
        super.onFail(error);
        resultListener.onError(error.getMessage());
    }
}
