/*
 * Answer wrapper with one list of event names per channel field; each list is null until set.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the v1 event config: the events each channel reports.
 */
public class ReportEventBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public List<String> af;
        public List<String> fb;
        public List<String> ql;
    }
}
