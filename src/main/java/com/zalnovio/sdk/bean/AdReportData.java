/*
 * Data holder for one ad event; revenue is a boxed Double so it can stay null when an event has
 * none, while status is an int that reads 0 until set.
 */
package com.zalnovio.sdk.bean;

/**
 * One ad event (load, show, click, close...) with the role it happened for, sent as report type 203.
 */
public class AdReportData {
    public String ad_id;
    public String ad_place;
    public String ad_type;
    public String ad_platform;
    public String action_type;
    public String advertiser;
    public String ad_data;
    public int status;
    public Double revenue;
    public String server_id;
    public String role_id;
    public String game_level;
    public String token;

    public void setToken(String token) {
        this.token = token;
    }
}
