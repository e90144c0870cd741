/*
 * Receives the outcome of one AppsFlyer event sent by AppsFlyerReporter.reportEvent. Success is
 * only logged. Failure stores a report_error_af event carrying the event name, error code and
 * description.
 */
package appsflyer;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.Map;

/**
 * 事件上报回调
 */
public final class EventReportListener implements AppsFlyerRequestListener {
    public final Map properties;
    public final String eventName;

    public EventReportListener(String eventName, Map properties) {
        this.properties = properties;
        this.eventName = eventName;
    }

    @Override
    public final void onSuccess() {
        //AF回调 事件发送成功
        LogTool.d("AF——Event sent successfully");
    }

    @Override
    public final void onError(int code, String description) {
        //AF回调 事件发送失败
        LogTool.d("AF——Event failed to be sent:\n" +
                "Error code: " + Integer.toString(code) + "\n"
                + "Error description: " + description);
        //局部使用 禁用警告
        @SuppressWarnings("unchecked") final EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = "report_error_af";
        // Puts the failure fields into the map given to the constructor, which reportEvent passes
        // as the caller's original data rather than the enriched copy.
        properties.put("af_failed_eventname", eventName);
        properties.put("error_code", code);
        properties.put("error_info", description);
        bean.properties = properties;
        SPUtils.saveEventData(bean);
    }
}
