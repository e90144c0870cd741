/*
 * Answer wrapper; data.amount_usd and data.status are primitives, so both read 0 when never set.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the order value query: the USD amount and its source (1 = Google).
 */
public class AmountReportData extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public double amount_usd;
        public int status;
    }
}
