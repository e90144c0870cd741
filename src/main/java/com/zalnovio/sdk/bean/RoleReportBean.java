/*
 * Flat body whose fields are all Strings, numbers and times included; sign travels as one more
 * field beside the data, not in a header.
 */
package com.zalnovio.sdk.bean;

/**
 * A signed role report, sent as report type 202.
 */
public class RoleReportBean {
    public String appid;
    public String channelid;
    public String imei;
    public String imei2;
    public String oaid;
    public String openid;
    public String eventtype;
    public String nickname;
    public String serverid;
    public String roleid;
    public String posttime;
    public String regtime;
    public String level;
    public String ext;
    public String server_name;
    public String power;
    public String stage;
    public String sign;
}
