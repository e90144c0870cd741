/*
 * Holds process-wide SDK state and fixed codes as static members, so nothing here needs an
 * instance. The mutable fields carry device identifiers, flags, settings read into SdkConfigBean
 * types, login and pay type lists, and per-user lists such as email accounts and game items. Any
 * class may read or overwrite these fields, so a value is whatever was written last. The nested
 * interfaces declare compile-time constants: numeric operation codes, login and logout kinds, pay
 * and login type keys, and event names. No code in this class assigns a field after its
 * initializer.
 */
package com.zalnovio.sdk;

import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.bean.LoginResultListBean;
import com.zalnovio.sdk.bean.SdkConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Constants {

    /**
     * Starts true, unlike every other boolean flag here except IS_SHOW_SERVICE_DIALOG, so code
     * that reads it before any assignment treats the screen as landscape.
     */
    public static volatile boolean IS_LANDSCAPE = true;

    /**
     * These identifier strings start empty rather than null, so readers can call string methods on
     * them without a null check; an empty value is also what any reader sees before the first
     * assignment.
     */
    public static volatile String IMEI = "";
    public static volatile String IMEI2 = "";

    public static volatile String OAID = "";

    public static volatile boolean OAID_IS_RANDOM_CREATE = false;

    public static volatile String ADID = "";
    public static volatile String APP_ID = "";

    /**
     * LOGO_RES and LANG have no initializer and stay null until assigned, unlike the identifier
     * strings above, so readers must handle null.
     */
    public static volatile String LOGO_RES;
    public static volatile String LANG;

    /**
     * volatile makes each write to these flags visible to reads on other threads, but a read
     * followed by a write is still two separate steps, so two threads can both see false before
     * either one sets true.
     */
    public static volatile boolean IS_EXE_CMD = false;
    public static volatile boolean IS_TD = false;
    public static volatile boolean IS_SHOW_SERVICE_DIALOG = true;
    public static volatile boolean IS_ENTER_GAME_MAIN = false;
    public static volatile boolean IS_WINDOW_FOCUS_CHANGED = false;
    public static volatile boolean IS_SHOW_FIRST_START_DIALOG = false;
    public static volatile boolean IS_SHOW_EAST_ASIA_AUTH = false;

    /**
     * These six lists start null, while LOGIN_TYPE_LIST and the later lists start as empty
     * ArrayLists; code must assign them or check for null before iterating.
     */
    public static volatile List<String> AF_EVENTS;
    public static volatile List<String> SHUSHU_EVENTS;
    public static volatile List<String> QL_EVENTS;
    public static volatile List<String> FACEBOOK_EVENTS;
    public static volatile List<String> FACEBOOK_PERMISSION;
    public static volatile List<String> FIREBASE_EVENTS;

    /**
     * 登录接口：登录方式列表
     */
    public static volatile List<String> LOGIN_TYPE_LIST = new ArrayList<>();
    /**
     * volatile covers only the reference: a newly assigned list is seen by other threads, but
     * adding to or clearing the existing ArrayList gets no such ordering. The list starts empty,
     * so a loop over it before any assignment runs zero times.
     */
    public static volatile List<String> PAY_TYPE_LIST = new ArrayList<>();

    /**
     * Null until assigned, so readers must check it before reading its fields.
     */
    public static volatile SdkConfigBean.DataBean.KefuBean KEFU_BEAN = null;
    public static volatile List<SdkConfigBean.DataBean.LinkBean> LINK_DATA_LIST = new ArrayList<>();
    public static volatile String AGREEMENT_URL = "";
    public static volatile String PRIVACY_URL = "";

    public static volatile String FIREBASE_TOKEN;
    public static volatile String AFID;
    public static volatile String GAME_ALIAS = "";

    /**
     * CUSTOM_ID and regChannelId are the only static fields here without volatile, so a write on
     * one thread has no guaranteed visibility on another; regChannelId also starts null while
     * CUSTOM_ID starts empty.
     */
    public static String CUSTOM_ID = "";
    public static String regChannelId;
    /**
     * Starts null, so a lookup by key needs a null check on the map itself first.
     */
    public static volatile HashMap<String, String> CONFIG_AD_IDS;

    public static volatile String AW_APP_ALIAS = "";
    public static volatile String AW_APP_ALIASKEY = "";
    public static volatile String APP_KEY = "";
    /**
     * The only string field with a non-empty default; it stays reassignable like the others, so
     * the value in use can differ from this literal.
     */
    public static volatile String APP_REPORT_URL = "https://data-portal.example/portal";
    public static volatile String CHANNEL_ID = "";

    /**
     * Both lists start empty, so callers can iterate them without a null check before any data
     * arrives.
     */
    public static volatile List<LoginResultListBean.DataBean> EMAIL_ACCOUNT_LIST = new ArrayList<>();

    public static volatile List<GameItem> GAME_ITEM_LIST = new ArrayList<>();

    /**
     * A String literal in an interface is a compile-time constant, so classes compiled against it
     * keep their own copy of the value; changing it means recompiling those classes, and the same
     * holds for every constant in the interfaces below.
     */
    public interface SDKVersionName {
        String VERSION_NAME = "2.2.6.8";
    }

    /**
     * Codes run from 1 to 8 with no gaps and none is 0, so an int field that was never set matches
     * no operation.
     */
    public interface TDTypeApi {
        int TD_UERSET = 1;
        int TD_SUPERPROPERTIES = 2;
        int TD_USERSETONCE = 3;
        int TD_USERADD = 4;
        int TD_USERUNSET = 5;
        int TD_USERDELETE = 6;
        int TD_USERAPPEND = 7;
        int TD_USERUNIQAPPEND = 8;
    }


    /**
     * Login kinds are numbered 1 to 5; the SWITCH_ values in LogoutType use a different order, so
     * one set cannot be turned into the other by adding an offset.
     */
    public interface LoginTypeApi {
        int FACEBOOK = 1;
        int GOOGLE = 2;
        int EMAIL = 3;
        int VK = 4;
        int GOOGLEPLAY = 5;
    }

    /**
     * The first four values give a reason a session ends; values 5 to 9 name a target account
     * kind.
     */
    public interface LogoutType {
        int SWITCH_ACCOUNT = 1;//切换账号
        int NEED_RELOGIN = 2;//需要重新登录
        int FROM_GAME = 3;//游戏内登出
        int DELETE_ACCOUNT = 4;//注销
        /**
         * For example, GOOGLE is 2 in LoginTypeApi and SWITCH_GOOGLE is 5, a difference of 3, but
         * FACEBOOK is 1 and SWITCH_FB is 6, a difference of 5, so mapping between them needs a
         * separate case for each kind.
         */
        int SWITCH_GOOGLE = 5;
        int SWITCH_FB = 6;
        int SWITCH_EMAIL = 7;
        int SWITCH_VK = 8;
        int SWITCH_GOOGLEPLAY = 9;
    }

    /**
     * The value equals the constant's name, so a stored string can be matched back to this
     * constant by text.
     */
    public interface PayType {
        String PAY_GOOGLE = "PAY_GOOGLE";
    }

    public interface LoginType {
        String LOGIN_VISITOR = "LOGIN_VISITOR";
        String LOGIN_EMAIL = "LOGIN_EMAIL";
        String LOGIN_FACEBOOK = "LOGIN_FACEBOOK";
        String LOGIN_GOOGLE = "LOGIN_GOOGLE";
        String LOGIN_VK = "LOGIN_VK";
        /**
         * The value has an underscore between GOOGLE and PLAY that the constant name lacks, so
         * code that builds or parses these strings from constant names would miss this one.
         */
        String LOGIN_GOOGLEPLAY = "LOGIN_GOOGLE_PLAY";
    }

    /**
     * Only code 1 is defined, so any other value received matches no case here.
     */
    public interface ChannelInfoApi {
        int DEEPLINK = 1;
    }

    /**
     * The values are the event names actually used, and several differ from their constant names,
     * so searches and comparisons must go by the value.
     */
    public interface EventKey {
        /**
         * The sys. keys use dots as separators, where every other key here uses underscores.
         */
        String SYS_STARTUP = "sys.startup";
        String SYS_ONLINE = "sys.online";
        String SYS_EXCEPTION = "sys.exception";
        String SYS_PAYNOTICEFAILED = "sys.paynoticefailed";

        String APP_INIT = "app_init";
        String APP_INIT_SUCCESS = "app_init_success";
        String APP_GET_SETTING_FAIL = "app_get_setting_fail";

        //登录按钮点击
        String APP_LOGIN = "app_login";
        //登录成功
        String APP_LOGIN_QUICK = "app_login_quick";
        /**
         * Named FAST, but the value is app_login_guest; a text search for fast finds only the
         * constant, not the sent name.
         */
        String APP_LOGIN_FAST = "app_login_guest";
        String APP_LOGIN_FACEBOOK = "app_login_facebook";
        String APP_LOGIN_GOOGLE = "app_login_google";
        String APP_LOGIN_GOOGLEPLAY = "app_login_google_play";
        String APP_LOGIN_EMAIL_FIRST = "app_login_email_first";
        String APP_LOGIN_EMAIL = "app_login_email";
        String APP_LOGIN_VK = "app_login_vk";

        //谷歌登录失败
        String APP_LOGIN_GC_FAIL = "app_login_gc_fail";


        String APP_LOGIN_QUICK_RETRY = "app_login_quick_retry";
        /**
         * The two AF_ keys put af at the end of the value, not at the start as in the constant
         * names.
         */
        String AF_EVENT_REPORT_FAILED = "report_error_af";
        String AF_EVENT_INVITE_DEEPLINK_FAILED = "invite_deeplink_error_af";

        String APP_CONTACT_SERVICE = "app_contact_service";

        String APP_UPDATE_CANCEL = "app_update_cancel";
        String APP_UPDATE_START = "app_update_start";
        String APP_UPDATE_SHOW = "app_update_show";
        String APP_UPDATE_CLICK_START_CONSULT = "app_update_click_start_consult";
        String APP_UPDATE_CLICK_SHOW_MSG = "app_update_click_show_msg";

        // 退出游戏的页面曝光
        String APP_EXIT_SHOW = "app_exit_show";
        // 点击退出游戏
        String APP_EXIT_YES = "app_exit_yes";
        // 点击不退出游戏
        String APP_EXIT_CANCEL = "app_exit_cancel";
        // 显示支付页面
        String APP_SHOW_PAY = "app_show_pay";
        // 支付取消
        String APP_PAY_CANCEL = "app_pay_cancel";
        // 充值页-关闭按钮
        String APP_PAY_CLOSE = "app_pay_close";
        // 支付失败
        String APP_PAY_FAILED = "app_pay_failed";

        // 支付开始
        String APP_PAY_START = "app_pay_start";
        // 支付成功
        String APP_PAY_SUCCESS = "app_pay_success";

        // 点击bindAccount按钮
        String APP_BIND_ACCOUNT_SHOW = "app_bind_account_show";
        // 绑定页点击绑定facebook
        String APP_BIND_ACCOUNT_FACEBOOK = "app_bind_account_facebook";
        // 绑定页点击绑定google
        String APP_BIND_ACCOUNT_GOOGLE = "app_bind_account_google";
        // 绑定页点击绑定google play 账号
        String APP_BIND_ACCOUNT_GOOGLEPLAY = "app_bind_account_google_play";
        // 绑定页点击绑定VK账号
        String APP_BIND_ACCOUNT_VK = "app_bind_account_vk";
        // 绑定页点击绑定邮箱
        String APP_BIND_ACCOUNT_EMAIL = "app_bind_account_email";


        String APP_CLICK_FLOAT_BALL = "app_click_float_ball";
        String APP_CLICK_ROLL_MSG = "app_click_roll_msg";
        String APP_CLOSE_ROLL_MSG = "app_close_roll_msg";

        // 点击公告按钮
        String APP_BANNER_NOTICE = "app_banner_notice";
        // 点击排行榜按钮
        String APP_BANNER_RANK = "app_banner_rank";

        // 显示公告页面
        String APP_SHOW_BANNER_NOTICE = "app_show_banner_notice";
        // 显示排行榜页面
        String APP_SHOW_BANNER_RANK = "app_show_banner_rank";
        // 切换账号点击切换
        String APP_SWITCH_ACCOUNT = "app_switch_account";
        // 切换账号弹窗，点击切换账号
        String APP_SWITCH_ACCOUNT_YES = "app_switch_account_yes";
        // 切换账号弹窗，点击切换账号取消切换
        String APP_SWITCH_ACCOUNT_CANCEL = "app_switch_account_cancel";
        // 切换账号弹窗，点击切换账号facebook
        String APP_SWITCH_ACCOUNT_FB = "app_switch_account_fb";
        // 切换账号弹窗，点击切换账号google
        String APP_SWITCH_ACCOUNT_GOOGLE = "app_switch_account_google";
        // 切换账号弹窗，点击切换账号google play
        String APP_SWITCH_ACCOUNT_GOOGLEPLAY = "app_switch_account_google_play";
        // 切换账号弹窗，点击切换账号vk
        String APP_SWITCH_ACCOUNT_VK = "app_switch_account_vk";
        // 切换账号弹窗，点击切换账号邮箱
        String APP_SWITCH_ACCOUNT_EMAIL = "app_switch_account_email";

        // 解绑弹窗，点击解绑
        String APP_UNBIND_ACCOUNT_YES = "app_unbind_account_yes";
        // 解绑弹窗，取消解绑
        String APP_UNBIND_ACCOUNT_CANCEL = "app_unbind_account_cancel";
        // 解绑弹窗，点击解绑facebook
        String APP_UNBIND_ACCOUNT_FACEBOOK = "app_unbind_account_facebook";
        // 解绑弹窗，点击解绑google
        String APP_UNBIND_ACCOUNT_GOOGLE = "app_unbind_account_google";
        // 解绑弹窗，点击解绑google play
        String APP_UNBIND_ACCOUNT_GOOGLEPLAY = "app_unbind_account_google_play";
        // 解绑弹窗,点击收到验证码，展示解绑
        String APP_UNBIND_ACCOUNT_TIP_SHOW = "app_unbind_account_tip_show";
        // 解绑弹窗，点击解绑VK
        String APP_UNBIND_ACCOUNT_VK = "app_unbind_account_vk";
        // 解绑弹窗，点击解绑邮箱
        String APP_UNBIND_ACCOUNT_EMAIL = "app_unbind_account_email";

        // 注销账号点击
        String APP_DELETE_ACCOUNT = "app_delete_account";
        // 注销账号二次确认点击
        String APP_DELETE_ACCOUNT_2RD = "app_delete_account_2rd";
        // 注销账号二次确认成功
        String APP_DELETE_ACCOUNT_2RD_SUCCESS = "app_delete_account_2rd_success";


        String APP_SHARE_LINK = "app_share_link";
        String APP_SHARE_BIND = "app_share_bind";
        /**
         * Named SHARE_INVITE, but its value app_user_invite lacks the app_share_ prefix that the
         * two keys above it share.
         */
        String APP_SHARE_INVITE = "app_user_invite";

        String APP_NOTICE_AGREE = "app_notice_agree";
        String APP_AGREEMENT_PRIVACY_CLICK_REJECT = "app_agreement_privacy_click_reject";
        String APP_SHOW_AGREEMENT_PRIVACY = "app_show_agreement_privacy";

        String APP_SHOW_BAN_DIALOG = "app_show_ban_dialog";

        // 进入账号后打开Google登录失败
        String GOOGLE_LOGIN_FAILED = "google_login_failed";
        String GOOGLE_PLAY_LOGIN_FAILED = "google_play_login_failed";
        String FACEBOOK_LOGIN_FAILED = "facebook_login_failed";
        String VK_LOGIN_FAILED = "vk_login_failed";

        // 游戏内保存进度
        String APP_SAVE_PROGRESS_ACCOUNT_GOOGLE = "app_save_progress_account_google";
        String APP_SAVE_PROGRESS_ACCOUNT_GOOGLEPLAY = "app_save_progress_account_google_play";
        String APP_SAVE_PROGRESS_ACCOUNT_FB = "app_save_progress_account_fb";
        String APP_SAVE_PROGRESS_ACCOUNT_VK = "app_save_progress_account_vk";
        String APP_SAVE_PROGRESS_ACCOUNT_EMAIL = "app_save_progress_account_email";

        String AD_INIT = "ad_init";
        String AD_LOAD = "ad_load";
        String AD_LOAD_SUCCESS = "ad_load_success";
        String AD_LOAD_FAILED = "ad_load_failed";
        String AD_SHOW = "ad_show";
        String AD_SHOW_SUCCESS = "ad_show_success";
        String AD_SHOW_FAILED = "ad_show_failed";

        String EVENT_REPORT_RENENUE = "report_ads_renenue";


        /**
         * Contains a hyphen, unlike every other key in this interface, so a check that accepts
         * only letters, digits, dots and underscores would reject it.
         */
        String APP_CROSS_PROMOTION = "app_cross-promotion";
        String APP_OPEN_ADV = "app_open_adv";
        String APP_OPEN_OTHERGAME = "app_open_othergame";

        String APP_PAY_USER_CANCEL = "app_pay_user_cancel";
        String APP_PAY_USER_OK = "app_pay_user_ok";
        String APP_ORDER_OK = "app_order_ok";
        String APP_ORDER_FAILED = "app_order_failed";

        String APP_FACEBOOK_DEEP_LINK = "app_facebook_deep_link";

        /**
         * These two keys lack the app_ prefix, so CROSS_PROMOTION and APP_CROSS_PROMOTION are
         * distinct strings even though both contain the words cross and promotion.
         */
        String CROSS_PROMOTION = "cross_promotion";
        String CROSS_PROMOTION_PIC = "cross_promotion_pic";
    }

}
