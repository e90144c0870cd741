package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of an order query; only its code is read.
 */
public class IndentStatusBean extends BaseModel {
}
