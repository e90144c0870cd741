/*
 * Turns the events returned by a pay report into channel event reports, converting each event
 * value to a map through a JSON round trip.
 */
package app.account2;

import com.zalnovio.sdk.bean.PayReportBean;
import com.zalnovio.sdk.callback.PayReportListener;
import com.zalnovio.sdk.ui.present.ChannelReportPresent;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import java.util.List;

public final class PayEventReporter implements PayReportListener {
    @Override
    public final void onSuccess(PayReportBean.DataBean data) {
        List<PayReportBean.DataBean.EventBean> list = data.eventdata;
        // A null event list reports nothing, and onFail ignores failures.
        if (list != null) {
            for (PayReportBean.DataBean.EventBean e : list) {
                ChannelReportPresent.eventReport(e.event_name,
                        FastJsonUtils.toMap(FastJsonUtils.toJson(e.event_value)));
            }
        }
    }

    @Override
    public final void onFail(String error) {
    }
}
