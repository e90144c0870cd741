/*
 * Receives the result of a USD amount lookup for a purchase and reports the purchase to a channel
 * and to AppsFlyer. On success, the amount is stored in payData.amount_usd and in eventParams
 * under "value", and the channel event is sent. AppsFlyer's af_purchase is sent only when source
 * is 1 and the order type is "inapp". On error, af_purchase uses whatever amount_usd payData
 * already holds, and the channel event goes out without "value".
 */
package com.zalnovio.sdk.ui.present;

import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.callback.AmountLister;
import com.zalnovio.sdk.util.LogTool;

import java.util.HashMap;

import appsflyer.AppsFlyerReporter;

/**
 * 获取美元金额后上报支付事件
 */
public final class PurchaseAmountListener implements AmountLister {
    public final PayData payData;
    /**
     * The channel event's parameters. onSuccess adds "value" to this map in place.
     */
    public final HashMap eventParams;

    public PurchaseAmountListener(PayData payData, HashMap eventParams) {
        this.payData = payData;
        this.eventParams = eventParams;
    }

    @Override
    public final void onError(String msg) {
        // AppsFlyer指标
        PayData data = payData;
        if (AppsFlyerReporter.afDisabled) {
            LogTool.d("\u652f\u4ed8\u4e0a\u62a5\u5931\u8d25\uff0cAF\u672a\u542f\u7528");
        } else if (data.orderType.equals("inapp")) {
            HashMap map = new HashMap<>();
            map.put("af_currency", "USD");
            map.put("af_order_id", data.getSdkOrderId());
            map.put("af_revenue", data.amount_usd);
            map.put("product_id", data.product_id);
            AppsFlyerReporter.reportEvent("af_purchase", map);
        }
        // 渠道内购指标
        ChannelReportPresent.eventReport(ChannelReportPresent.SDK_AF_PURCHASE, eventParams);
    }

    @Override
    public final void onSuccess(double amount, int source) {
        // Stored before the AppsFlyer map is built, so af_revenue carries the amount just fetched.
        payData.amount_usd = amount;
        // 传入金额
        eventParams.put("value", amount);
        ChannelReportPresent.eventReport(ChannelReportPresent.SDK_AF_PURCHASE, eventParams);

        int source_google = 1;
        // Any other source reports only to the channel.
        if (source == source_google) {
            // AF指标
            PayData data = payData;
            if (AppsFlyerReporter.afDisabled) {
                LogTool.d("\u652f\u4ed8\u4e0a\u62a5\u5931\u8d25\uff0cAF\u672a\u542f\u7528");
                // Returns after the channel report has already been sent, so only the AppsFlyer
                // report is skipped.
                return;
            }
            if (data.orderType.equals("inapp")) {
                HashMap map = new HashMap<>();
                map.put("af_currency", "USD");
                map.put("af_order_id", data.getSdkOrderId());
                map.put("af_revenue", data.amount_usd);
                map.put("product_id", data.product_id);
                AppsFlyerReporter.reportEvent("af_purchase", map);
            }
        }
    }
}
