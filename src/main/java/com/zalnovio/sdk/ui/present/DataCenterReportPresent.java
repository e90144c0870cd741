/*
 * Builds event records for the SDK's own pipeline. Each helper names an event, fills a fixed set
 * of properties and hands it to save, which wraps it in an EventData.EventsBean. The ad and
 * payment helpers share fixed key sets, so records of one kind carry the same fields.
 */
package com.zalnovio.sdk.ui.present;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Events for the SDK's own data center: each goes into the event pipeline (SPUtils.saveEventData),
 * which uploads it in batches.
 */
public abstract class DataCenterReportPresent {

    /**
     * Passes the bare name to the String overload of saveEventData, so the record has no
     * properties.
     */
    public static void eventReport(String event) {
        SPUtils.saveEventData(event);
    }

    public static void eventReport(String event, String msg) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("msg", msg);
        save(event, properties);
    }

    /**
     * A tap on a login button.
     */
    public static void clickReport(String event) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action", "click");
        save(event, properties);
    }

    public static void showLoginDialogReport(String event) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action", "show");
        save(event, properties);
    }

    public static void startAppReport() {
        eventReport(Constants.EventKey.SYS_STARTUP);
    }

    /**
     * Sent every 30 seconds while a user is logged in and the game is in the foreground.
     */
    public static void reportOnlineTime() {
        Map<String, Object> properties = new HashMap<>();
        // A fixed 30 per call, so each call accounts for one interval and the caller must keep
        // that pace.
        properties.put("online_time", 30);
        save(Constants.EventKey.SYS_ONLINE, properties);
    }

    /**
     * An ad step (ad_load, ad_load_success, ad_show_failed ...); place may be null.
     */
    public static void eventAdReport(String event, String advertiser, String adFormat, String place, String adId, String msg) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("advertiser", advertiser);
        properties.put("ad_type", adFormat);
        // Null values, such as a missing place, are stored as they are; unlike
        // ChannelReportPresent, nothing is turned into "".
        properties.put("ad_place", place);
        properties.put("ad_id", adId);
        properties.put("msg", msg);
        save(event, properties);
    }

    public static void paySuccessReport(PayData payData, String event) {
        save(event, payProperties(payData, ""));
    }

    public static void payCancelReport(PayData payData, String msg) {
        save(Constants.EventKey.APP_PAY_CANCEL, payProperties(payData, msg));
    }

    public static void payFailReport(PayData payData, String msg, String event) {
        save(event, payProperties(payData, msg));
    }

    /**
     * The server could not be told of a paid purchase. Purchases re-sent at start have no order
     * data; their event is saved with the order fields empty.
     */
    public static void reportNotifyServerFailure(PayData payData) {
        // A null PayData is replaced by an empty one, so payProperties never dereferences null.
        save(Constants.EventKey.SYS_PAYNOTICEFAILED, payProperties(payData != null ? payData : new PayData(), ""));
    }

    /**
     * Every pay event uses the same keys; fields missing on PayData go in as null, and msg is what
     * tells failures apart.
     */
    static Map<String, Object> payProperties(PayData payData, String msg) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("order_num", payData.orderNum);
        properties.put("sdk_order_id", payData.getSdkOrderId());
        properties.put("product_id", payData.product_id);
        properties.put("amount_usd", payData.amount_usd);
        properties.put("amount_unit", payData.amount_unit);
        properties.put("pay_type", payData.getPayType());
        properties.put("msg", msg);
        return properties;
    }

    static void save(String event, Map<String, Object> properties) {
        EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = event;
        bean.properties = properties;
        // Uses the bean overload of saveEventData, unlike eventReport(String), which passes only
        // the name.
        SPUtils.saveEventData(bean);
    }
}
