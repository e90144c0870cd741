/*
 * Success delivers the parsed PayReportBean data; failure delivers an error string.
 */
package com.zalnovio.sdk.callback;

import com.zalnovio.sdk.bean.PayReportBean;

/**
 * The server's answer to a purchase report (data/report).
 */
public interface PayReportListener {
    void onSuccess(PayReportBean.DataBean data);

    void onFail(String error);
}
