/*
 * A list of entries whose DataBean declares no fields, so only their count is readable.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the email account list.
 */
public class LoginResultListBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
    }
}
