/*
 * Builds the login body from current state at construction: appid and channelid copy Constants
 * then, and openid and token come from the stored user or stay null when none is stored.
 */
package com.zalnovio.sdk.bean;

import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.util.SPUtils;

/**
 * Body of the socket login frame: the app, channel and the stored user.
 */
public class SocketReportData {
    public String appid = Constants.APP_ID;
    public String channelid = Constants.CHANNEL_ID;
    public String openid;
    public String token;

    public SocketReportData() {
        LoginResultBean.DataBean user = SPUtils.getUserInfo();
        if (user != null) {
            openid = user.account;
            token = user.token;
        }
    }
}
