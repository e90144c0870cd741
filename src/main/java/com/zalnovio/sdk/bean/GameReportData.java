/*
 * Every field is a String, numbers and times included, so values go as text; ext holds JSON text
 * in the shape GameReportExtData describes.
 */
package com.zalnovio.sdk.bean;

/**
 * The role data the game reports (reportType "custom" carries an event in ext).
 */
public class GameReportData {
    public String reportType;
    public String ext;
    public String nickName;
    public String serverId;
    public String roleId;
    public String time;
    public String regTime;
    public String level;
    public String server_name;
    public String power;
    public String stage;
}
