package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of an account unbind; only its code is read.
 */
public class UnbindResultBean extends BaseModel {
}
