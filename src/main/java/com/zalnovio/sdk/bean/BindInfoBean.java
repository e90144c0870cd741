/*
 * Answer wrapper; bind_result is a String, so compare it with "1" as text, not as a number.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of an invite bind: bind_result "1" when the invite was bound.
 */
public class BindInfoBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String bind_result;
    }
}
