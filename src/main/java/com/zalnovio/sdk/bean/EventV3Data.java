/*
 * Upload body in which the top-level version and ad attribution fields apply to every entry of
 * events; the list itself is null until assigned.
 */
package com.zalnovio.sdk.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The data-center (v3) events of one user and device, as uploaded to EVENT_URL_V3.
 */
public class EventV3Data {
    public String user_id;
    public String device_id;
    public String app_ver;
    public String sdk_ver;
    public String reg_time;
    public String ad_platform;
    public String ad_account_id;
    public String ad_plan_id;
    public String ad_creative_id;
    public String ad_material_id;
    public String ad_site;
    public List<EventsBean> events;

    /**
     * One event; event_time and event_flag together with event_id tell it apart when the uploaded
     * ones are cleared.
     */
    public static class EventsBean {
        public String event_id;
        public long event_time;
        public String event_flag;
        /**
         * Starts as an empty HashMap, so properties can be added without a null check unless the
         * field is replaced.
         */
        public Map<String, Object> properties = new HashMap<>();
    }
}
