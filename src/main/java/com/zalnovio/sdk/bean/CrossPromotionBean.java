/*
 * Answer wrapper listing promoted games; each entry gives an img string and the app and channel
 * ids that GameItem also holds.
 */
package com.zalnovio.sdk.bean;

import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of the cross promotion config: the games to show.
 */
public class CrossPromotionBean extends BaseModel {
    public List<DataBean> data;

    public static class DataBean {
        public String img;
        public String cp_app_id;
        public String cp_channel_id;
    }
}
