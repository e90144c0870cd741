/*
 * Answer wrapper; its DataBean declares no fields, so data carries nothing readable.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the Adjust attribution report.
 */
public class AdjustReportBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
    }
}
