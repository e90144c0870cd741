/*
 * Answer wrapper with a list; type names the login type as text, is_bind reads 0 until set.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the bind info query: one entry per login type, is_bind 1 when bound.
 */
public class BindListBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String type;
        public int is_bind;
    }
}
