package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of a subscription order query; only its code is read.
 */
public class SubsIndentStatusBean extends BaseModel {
}
