package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the device activation report; only its code is read.
 */
public class ActivateResultBean extends BaseModel {
}
