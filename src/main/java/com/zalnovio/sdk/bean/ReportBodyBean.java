/*
 * The no-argument constructor leaves data null; the other sets it in one step.
 */
package com.zalnovio.sdk.bean;

/**
 * A report body: its type and the JSON of the report itself.
 */
public class ReportBodyBean extends BaseSocketToHttpBean {
    public String data;

    public ReportBodyBean() {
    }

    public ReportBodyBean(String data) {
        this.data = data;
    }
}
