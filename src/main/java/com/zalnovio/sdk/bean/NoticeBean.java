package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the notice and find-password code requests; only its code is read.
 */
public class NoticeBean extends BaseModel {
}
