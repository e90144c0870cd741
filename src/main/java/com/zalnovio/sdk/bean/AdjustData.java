/*
 * Data holder for the attribution fields; cost_amount is a boxed Double, so it stays null unless
 * set, while every other field is a String that stays null until set.
 */
package com.zalnovio.sdk.bean;

/**
 * The Adjust attribution of this install, saved once and reported to device/report.
 */
public class AdjustData {
    public String adid;
    public String idfa;
    public String package_name;
    public String tracker_token;
    public String tracker_name;
    public String network;
    public String campaign;
    public String ad_group;
    public String creative;
    public String click_label;
    public String ad_id;
    public String cost_type;
    public Double cost_amount;
    public String cost_currency;
}
