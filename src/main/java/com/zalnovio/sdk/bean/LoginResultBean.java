/*
 * Answer wrapper around the signed-in user's account; the is_bind_* ints read 0 until set, each
 * platform's nickname sits in its own PlatformBean, and last_login and bindResult share
 * LastLoginBean's login type and nickname.
 */
package com.zalnovio.sdk.bean;

import app.ui.BaseModel;

/**
 * Answer of every login, bind and save-progress request: the user's account and bind state.
 */
public class LoginResultBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String account;
        public String token;
        public String pwd;
        /** "1" a new login, "2" an update of the same account. */
        public String reloadType;
        /**
         * new_game_user is an int that reads 0 until set; its registration time comes as the
         * String in the next field.
         */
        public int new_game_user;
        public String new_game_user_regtime;
        public int is_bind_facebook;
        public int is_bind_google;
        public int is_bind_email;
        public int is_bind_vk;
        public int is_bind_google_play;
        public LastLoginBean last_login;
        public LastLoginBean bindResult;
        public PlatformBean facebook;
        public PlatformBean google;
        public PlatformBean vk;
        public PlatformBean google_play;
        public EmailBean email;
        /**
         * Same names as the ad attribution fields of EventV3Data.
         */
        public String ad_platform;
        public String ad_account_id;
        public String ad_plan_id;
        public String ad_creative_id;
        public String ad_material_id;
        public String ad_site;

        public static class LastLoginBean {
            public String login_type;
            public String nickname;
        }

        public static class PlatformBean {
            public String nickname;
        }

        public static class EmailBean {
            public String address;
        }
    }
}
