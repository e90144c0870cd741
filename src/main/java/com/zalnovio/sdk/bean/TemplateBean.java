/*
 * Answer wrapper; the template id sits at data.af_template_id as a String, null until set.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the share template query: the AppsFlyer template id.
 */
public class TemplateBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String af_template_id;
    }
}
