/*
 * Answer wrapper; the image, title and description of the shared link arrive as three Strings,
 * each null until set.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of the invite share: the picture and texts of the shared link.
 */
public class ShareInfoBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String share_img;
        public String share_title;
        public String share_desc;
    }
}
