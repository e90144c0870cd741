/*
 * Answer wrapper; each EventBean pairs an event name with an untyped value, so one list can carry
 * numbers, text or objects.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the pay report: the events to send to the channels.
 */
public class PayReportBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public List<EventBean> eventdata;

        public static class EventBean {
            public String event_name;
            public Object event_value;
        }
    }
}
