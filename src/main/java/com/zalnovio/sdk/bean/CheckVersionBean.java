package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the game version check; only its code is read.
 */
public class CheckVersionBean extends BaseModel {
}
