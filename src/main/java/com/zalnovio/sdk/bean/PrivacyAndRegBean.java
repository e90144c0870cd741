/*
 * Answer wrapper listing type and url pairs as strings, one entry per agreement type.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the agreement query: one URL per type (PRIVACY, REG, GDPR).
 */
public class PrivacyAndRegBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String type;
        public String url;
    }
}
