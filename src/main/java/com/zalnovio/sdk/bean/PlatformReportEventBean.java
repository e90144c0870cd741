/*
 * Answer wrapper in which all five platform fields share one PlatformBean type; status is an int
 * reading 0 until set and events lists event names.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the v2 event config: per platform, whether it is on (status 1) and its events.
 */
public class PlatformReportEventBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public PlatformBean ql;
        public PlatformBean af;
        public PlatformBean firebase;
        public PlatformBean facebook;
        public PlatformBean shushu;
    }

    public static class PlatformBean {
        public int status;
        public List<String> events;
    }
}
