package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the account deletion; only its code is read.
 */
public class DeleteResultBean extends BaseModel {
}
