/*
 * data is typed Object, so it holds whatever shape the answer has.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the extra game config; data goes to the game as JSON.
 */
public class AuditVersionBean extends BaseModel {
    public Object data;
}
