package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the user info query; only its code is read.
 */
public class QueryUserInfoBean extends BaseModel {
}
