/*
 * Shared by two requests, so data is an Object of whatever shape each answer has.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the Facebook friends and email code requests; data goes to the caller as JSON.
 */
public class FacebookFriendsBean extends BaseModel {
    public Object data;
}
