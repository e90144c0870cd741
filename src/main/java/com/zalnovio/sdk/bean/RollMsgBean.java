package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the broadcast query; only its code is read.
 */
public class RollMsgBean extends BaseModel {
}
