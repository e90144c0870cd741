/*
 * Answer of the SDK configuration, one nested bean per concern: on/off switches as ints, the login
 * types and Facebook permissions as string lists, the backend URLs in domain, and per-channel keys
 * and ids in the smaller beans. The int switches read 0 until set, and every nested bean is null
 * until set.
 */
package com.zalnovio.sdk.bean;

import java.util.HashMap;
import java.util.List;

import app.ui.BaseModel;

/**
 * Answer of app/config: switches, service URLs and the keys of every channel SDK.
 */
public class SdkConfigBean extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int is_privacy_modal;
        public int is_firebase;
        public int is_facebook;
        public int jump_login;
        public String jump_login_type;
        public int is_vietnam_audit;
        public int is_role_report;
        public int is_client_ad_report;
        public int is_crash_log;
        public int is_ump;
        public int is_socket_log;
        public String alias;
        public List<String> login_type;
        public List<String> fb_user_permission;
        /**
         * channel_ad is a string-to-string map with keys the answer chooses; it is null until set.
         */
        public HashMap<String, String> channel_ad;
        public KefuBean kefu;
        public List<LinkBean> link;
        /**
         * Base URLs of the backend services, one upper-case field per service.
         */
        public DomainBean domain;
        public DCBean dc;
        public PayNoBean pay_no;
        public TDBean thinking;
        public AFBean af;
        public AIHelpBean ai_help;
        public AdjustBean adjust;
        public LoginParamBean login_param;
        /**
         * channel_ads holds AdBean and differs from channel_ad above, which is a flat map.
         */
        public AdBean channel_ads;

        public static class KefuBean {
            public String fb;
            public String email;
            public String phone;
        }

        public static class LinkBean {
            public String key;
            public String url;
        }

        public static class DomainBean {
            public String API_BASE_URL_PHP;
            public String API_BASE_URL_GO;
            public String PAY_URL;
            public String CHANNEL_REPORT;
            public String EVENT_URL;
            public String EVENT_URL_V3;
            public String SDK_REPORT_URL;
        }

        /** Data-center alias and its XXTEA-encrypted signing key. */
        public static class DCBean {
            public String alias;
            public String key;
        }

        public static class PayNoBean {
            /**
             * One string for Google; no other payment channel has a field here.
             */
            public String google;
        }

        public static class TDBean {
            /**
             * The shushu client nests one level deeper than the other channel beans, so its id is
             * read as data.thinking.shushu.APPID.
             */
            public TDclient shushu;

            public static class TDclient {
                public String APPID;
                public String SERVER_URL;
            }
        }

        public static class AFBean {
            /**
             * AFBean keeps the share template id next to the Android key, both strings.
             */
            public String share_template_id;
            public String android_key;
        }

        public static class AIHelpBean {
            public String app_key;
            public String domain;
            public String android_app_id;
        }

        public static class AdjustBean {
            /**
             * client holds the app token and one String field per fixed event, while dc, a map,
             * can name any event.
             */
            public ClientBean client;
            /** SDK event name to Adjust event token. */
            public HashMap<String, String> dc;

            public static class ClientBean {
                public String apptoken;
                public String bootstrap;
                public String reg;
                public String login;
                public String charge_page;
                public String charge_ok;
                public String event_new_pay;
                public String ad_reward;
            }
        }

        public static class LoginParamBean {
            public String googleServerClientId;
            public String googlePlayClientId;
        }

        /** Ad unit ids per ad type, scene id to unit id. */
        public static class AdBean {
            /**
             * admob and max share the same shape; each map is keyed by scene id, so a unit id is
             * found as, for example, channel_ads.max.rewardedAd.get(sceneId).
             */
            public admobBean admob;
            public maxBean max;

            public static class admobBean {
                public HashMap<String, String> rewardedAd;
                public HashMap<String, String> interstitialAd;
                public HashMap<String, String> bannerAd;
                public HashMap<String, String> appOpenAd;
            }

            public static class maxBean {
                public HashMap<String, String> rewardedAd;
                public HashMap<String, String> interstitialAd;
                public HashMap<String, String> bannerAd;
                public HashMap<String, String> appOpenAd;
            }
        }
    }
}
