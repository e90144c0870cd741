/*
 * Answer wrapper whose fields are upper case, unlike the other beans; AMOUNT_USD is a double that
 * reads 0.0 until set.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the order creation: amount, currency and the SDK order number.
 */
public class PayResultBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public double AMOUNT_USD;
        public String AMOUNT_UNIT;
        public String ORDER_NO;
    }
}
