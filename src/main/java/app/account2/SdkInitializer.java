/*
 * Fetches the SDK configuration from the server and applies it to global state and the external
 * SDKs. scheduleInit posts loadSdkConfig to the main looper. loadSdkConfig starts device-id,
 * billing and event-list setup, signs the base request parameters and passes the response to
 * SdkInitObserver. applyConfig copies config data into Constants, the Api endpoints, SdkController
 * and the tracker and ad manager classes. It initializes each optional SDK only when its library
 * is on the classpath and its keys are present.
 */
package app.account2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.thinkingdata.analytics.TDAnalytics;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.floatball.FloatBallHelper;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.present.EventDataV3Present;
import com.zalnovio.sdk.util.ContextUtil;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.SPUtils;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import ads.applovin.AppLovinAdManager;
import ads.report.SdkApiRequests;
import app.account.SdkConfigSubscriber;
import app.admob.AdmobAdManager;
import aihelp.AIHelpInitializer;
import appsflyer.AppsFlyerReporter;
import appsflyer.ConversionListener;
import appsflyer.DeepLinkHandler;
import facebook.FacebookInit;
import facebook.FacebookLogin;
import firebase.BillingManager;
import firebase.FirebaseInit;
import firebase.GoogleLogin;
import firebase.GooglePayManager;
import firebase.GooglePlayLogin;

import java.util.HashMap;

public abstract class SdkInitializer {

    /**
     * Feature switches set from the config's flags near the end of applyConfig; a flag counts as
     * on only when it equals 1.
     */
    public static volatile boolean roleReportEnabled;
    public static volatile boolean clientAdReportEnabled;
    /**
     * These two are set true only when the matching ad block is present; applyConfig never sets
     * them back to false.
     */
    public static volatile boolean admobEnabled;
    public static volatile boolean maxEnabled;
    public static volatile boolean crashLogEnabled;
    public static volatile boolean umpEnabled;
    public static volatile int retryCount;

    public static void scheduleInit() {
        // First load after 2500 ms on the main looper, as a non-reload with no listener.
        MainLooper.getInstance().postDelayed(() -> loadSdkConfig(false, null), 2500L);
    }

    public static void loadSdkConfig(boolean isReLoad, SdkConfigSubscriber listener) {
        Activity activity = AwInSDK.mActivity;
        // Returns without loading anything when the current activity is already destroyed.
        if (ContextUtil.isDestroy(activity)) {
            return;
        }
        // Device ids, the billing client and the platform event list are started before the config
        // request, independently of its result.
        DeviceCodeHelper.initDeviceCode();
        EventDataV3Present.refreshLocalDeviceId();
        BillingManager.initBillingClient(AwInSDK.mApplication);//谷歌初始化
        SdkApiRequests.getPlatformEventList();//获取platform事件列表
        HashMap map = HttpUtil.getBaseParamsMap();
        // The base parameters are sorted by key and joined into a parameter string, APP_KEY is
        // appended and the result is MD5-hashed. sign is put into the map only after hashing, so
        // it is not part of the signed string.
        map.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(map)) + Constants.APP_KEY));
        // The response passes through the API transformer and scheduler before reaching
        // SdkInitObserver, which gets the activity, the listener and the reload flag.
        Api.getSDKConfigService()
                .getSdkConfig(map)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new SdkInitObserver(activity, listener, isReLoad));
    }

    public static void applyConfig(SdkConfigBean.DataBean data) {
        DataCenterReportPresent.eventReport("app_init_success");
        // isSdkReady becomes true before the rest of the config is applied.
        Constants.IS_SHOW_FIRST_START_DIALOG = data.is_privacy_modal == 1;
        SdkController.isSdkReady = true;
        Constants.LOGIN_TYPE_LIST = data.login_type;
        Constants.PAY_TYPE_LIST.add("PAY_GOOGLE");
        Constants.KEFU_BEAN = data.kefu;
        // The service dialog is shown only when kefu exists and at least one of fb, email or phone
        // is non-empty.
        Constants.IS_SHOW_SERVICE_DIALOG = Constants.KEFU_BEAN != null && (
                !Kits.Empty.check(Constants.KEFU_BEAN.fb) ||
                        !Kits.Empty.check(Constants.KEFU_BEAN.email) ||
                        !Kits.Empty.check(Constants.KEFU_BEAN.phone));
        Constants.CHANNEL_ID = Kits.Package.getAppMetaData("AW_CHANNEL_ID");
        // The whole data URI of the launching intent is saved as the deep-link URL, and its
        // awattrparam query value, if any, as the deep-link attribute. Both persist in SPUtils, so
        // values saved on an earlier launch are used when this one has none.
        Intent intent = AwInSDK.mActivity.getIntent();
        LogTool.d("Intent  = " + (intent != null));
        if (intent != null) {
            Uri uri = intent.getData();
            LogTool.d("Intent  uri= " + uri);
            if (uri != null) {
                SPUtils.setDeepFacebookUrl(uri.toString());
                String urlParameter = uri.getQueryParameter("awattrparam");
                if (urlParameter != null) {
                    LogTool.d("Intent urlParameter = " + urlParameter);
                    SPUtils.setDeepAttr(urlParameter);
                }
            }
        }
        String deepAttr = SPUtils.getDeepAttr();
        String deepUrl = SPUtils.getDeepFacebookUrl();
        if (AwInSDK.channelInfoCallback != null) {
            // deepAttr is concatenated into the JSON text as is, and the channel is always
            // facebook.
            AwInSDK.channelInfoCallback.onSuccess(1, "{\"channel\":\"facebook\",\"deepLinkId\":\"" + deepAttr + "\"}");
        }
        // A deep-link event is queued only when both the attribute and the URL are non-empty.
        if (!Kits.Empty.check(deepAttr) && !Kits.Empty.check(deepUrl)) {
            EventData.EventsBean eventsBean = new EventData.EventsBean();
            eventsBean.event = "app_facebook_deep_link";
            eventsBean.properties = new DeepLinkParams(deepAttr, deepUrl);
            SPUtils.saveEventData(eventsBean);
        }
        if (AwInSDK.awInitListener != null) {
            AwInSDK.awInitListener.initSDKSuccess(Constants.CHANNEL_ID);
        }
        Constants.LINK_DATA_LIST = data.link;
        if (!Kits.Empty.check(Constants.LINK_DATA_LIST)) {
            // Only the Agreement and Privacy links are used; entries with an empty key or url are
            // skipped and other keys are ignored.
            for (SdkConfigBean.DataBean.LinkBean bean : Constants.LINK_DATA_LIST) {
                String key = bean.key;
                if (Kits.Empty.check(key)) {
                    continue;
                }
                String url = bean.url;
                if (Kits.Empty.check(url)) {
                    continue;
                }
                if (key.equals("Agreement")) {
                    Constants.AGREEMENT_URL = url;
                } else if (key.equals("Privacy")) {
                    Constants.PRIVACY_URL = url;
                }
            }
        }
        SdkConfigBean.DataBean.DomainBean domain = data.domain;
        // When a domain block is present every endpoint is overwritten with the server's values,
        // whatever they hold.
        if (domain != null) {
            Api.API_BASE_URL_PHP = domain.API_BASE_URL_PHP;
            Api.PAY_URL = domain.PAY_URL;
            Api.API_BASE_URL_GO = domain.API_BASE_URL_GO;
            Api.CHANNEL_REPORT = domain.CHANNEL_REPORT;
            Api.EVENT_URL = domain.EVENT_URL;
            Api.EVENT_URL_V3 = domain.EVENT_URL_V3;
            Api.SDK_REPORT_URL = domain.SDK_REPORT_URL;
        }

        // alias is taken from the top level first and overridden by dc.alias when a dc block
        // exists.
        Constants.GAME_ALIAS = data.alias;

        SdkConfigBean.DataBean.DCBean dc = data.dc;
        if (dc != null) {
            Constants.GAME_ALIAS = dc.alias;
            SPUtils.saveDCBean(data.dc);
        }
        SdkConfigBean.DataBean.PayNoBean pay_no = data.pay_no;
        if (pay_no != null) {
            // Appending an empty string makes the string form of the value, so a null google value
            // becomes the text null.
            GooglePayManager.pendingToken = pay_no.google + "";
        }


        SdkConfigBean.DataBean.TDBean thinking = data.thinking;
        if (thinking != null) {
            SdkConfigBean.DataBean.TDBean.TDclient shushu = thinking.shushu;
            String appId = shushu.APPID;
            String url = shushu.SERVER_URL;

            // ThinkingData stays disabled unless the library is present and both APPID and
            // SERVER_URL are non-empty; its init runs only once per process through
            // ThinkingDataTracker.initialized.
            boolean isImport = Kits.isLibraryImported("cn.thinkingdata.analytics.TDAnalytics");
            LogTool.d("TDAnalytics" + "---isImport--" + isImport);

            if (!isImport) {
                ThinkingDataTracker.disabled = true;
                LogTool.d("未导入TDAnalytics依赖库");
            } else if (Kits.Empty.check(appId) || Kits.Empty.check(url)) {
                ThinkingDataTracker.disabled = true;
            } else if (!ThinkingDataTracker.initialized) {
                ThinkingDataTracker.initialized = true;
                ThinkingDataTracker.disabled = false;
                TDAnalytics.init(AwInSDK.mApplication, appId, url);
                TDAnalytics.enableLog(true);
                TDAnalytics.enableThirdPartySharing(261);
                TDAnalytics.enableAutoTrack(51);
            }
        }
        SdkConfigBean.DataBean.AFBean af = data.af;
        if (af != null) {
            boolean isImport = Kits.isLibraryImported("com.appsflyer.AppsFlyerLib");
            // Deep-link subscription needs both a share template id and the library.
            if (!Kits.Empty.check(af.share_template_id) && isImport) {
                String id = af.share_template_id;
                AppsFlyerLib.getInstance().setAppInviteOneLink(id);
                AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkHandler());
            }
            String key = af.android_key;

            LogTool.d("appsflyer" + "--isImport--" + isImport);

            if (!isImport) {
                AppsFlyerReporter.afDisabled = true;
                LogTool.d("未导入appsflyer依赖库");
            } else if (!AppsFlyerReporter.conversionReceived) {
                if (Kits.Empty.check(key)) {
                    AppsFlyerReporter.afDisabled = true;
                } else {
                    // The same flag that sets LogTool.isDebug further down.
                    AppsFlyerLib.getInstance().setDebugLog(data.is_socket_log == 1);
                    AppsFlyerLib.getInstance().setCustomerUserId(Constants.OAID);
                    AppsFlyerLib.getInstance().init(key, new ConversionListener(), AwInSDK.mActivity);
                    // The AppsFlyer uid is read right after init and stored in Constants.AFID.
                    Constants.AFID = AppsFlyerLib.getInstance().getAppsFlyerUID(AwInSDK.mActivity);
                    LogTool.d("AppsFlyer uid：" + Constants.AFID);
                    try {
                        AppsFlyerAdRevenue.Builder builder =
                                new AppsFlyerAdRevenue.Builder(AwInSDK.mActivity.getApplication());
                        AppsFlyerAdRevenue.initialize(builder.build());
                        LogTool.d("AppsFlyerAdRevenue初始化成功");
                    } catch (IllegalStateException e) {
                        LogTool.d("AppsFlyerAdRevenue已经初始化，跳过重复初始化：" + e.getMessage());
                    } catch (Exception e) {
                        LogTool.e("AppsFlyerAdRevenue初始化异常：" + e.getMessage());
                    }
                    AppsFlyerLib.getInstance().start(AwInSDK.mActivity);
                }
            }
        }

        SdkConfigBean.DataBean.AIHelpBean ai_help = data.ai_help;
        if (ai_help != null) {
            AIHelpInitializer.initAIHelpDefault(ai_help.app_key, ai_help.domain, ai_help.android_app_id);
        }

        SdkConfigBean.DataBean.AdjustBean adjust = data.adjust;
        if (adjust != null) {
            SdkConfigBean.DataBean.AdjustBean.ClientBean client = adjust.client;
            if (client != null) {
                AdjustTracker.bootstrapEvent = client.bootstrap;
                AdjustTracker.regEvent = client.reg;
                AdjustTracker.loginEvent = client.login;
                AdjustTracker.chargePageEvent = client.charge_page;
                AdjustTracker.chargeOkEvent = client.charge_ok;
                AdjustTracker.newPayEvent = client.event_new_pay;
                AdjustTracker.adRewardEvent = client.ad_reward;
                // Event names are assigned before init because init ends by tracking
                // bootstrapEvent.
                AdjustTracker.init(client.apptoken);
            }
            // Replaced even when the client block is missing, taking whatever adjust.dc holds.
            AdjustTracker.eventNameMap = adjust.dc;
        }

        SdkConfigBean.DataBean.LoginParamBean loginParamBean = data.login_param;
        if (loginParamBean != null) {
            GoogleLogin.googleServerClientId = loginParamBean.googleServerClientId;
            GooglePlayLogin.googlePlayClientId = loginParamBean.googlePlayClientId;
        }

        Constants.CONFIG_AD_IDS = data.channel_ad;
        SdkConfigBean.DataBean.AdBean channel_ads = data.channel_ads;
        if (channel_ads != null) {
            SdkConfigBean.DataBean.AdBean.admobBean admob = channel_ads.admob;
            SdkConfigBean.DataBean.AdBean.maxBean max = channel_ads.max;
            // Each ad network is enabled only if its block exists, and its id lists go to the
            // matching ad manager.
            if (admob != null) {
                LogTool.d("admobBean--- !=null");
                admobEnabled = true;
                AdmobAdManager.rewardedAdIds = admob.rewardedAd;
                AdmobAdManager.interstitialAdIds = admob.interstitialAd;
                AdmobAdManager.bannerAdIds = admob.bannerAd;
                AdmobAdManager.openAdIds = admob.appOpenAd;
            }
            if (max != null) {
                maxEnabled = true;
                LogTool.d("maxBean--- !=null");
                AppLovinAdManager.rewardedAdIds = max.rewardedAd;
                AppLovinAdManager.interstitialAdIds = max.interstitialAd;
                AppLovinAdManager.bannerAdIds = max.bannerAd;
                AppLovinAdManager.openAdIds = max.appOpenAd;
            }
        }

        FirebaseInit.FIREBASE_ENABLE = data.is_firebase == 1;
        FirebaseInit.initAnalytics();
        FacebookLogin.FLAG_ENABLE = data.is_facebook == 1;
        Constants.FACEBOOK_PERMISSION = data.fb_user_permission;
        SdkController.isAutoLogin = (data.jump_login == 1);
        SdkController.loginType = data.jump_login_type;
        Constants.IS_SHOW_EAST_ASIA_AUTH = (data.is_vietnam_audit == 1);
        roleReportEnabled = (data.is_role_report == 1);
        clientAdReportEnabled = (data.is_client_ad_report == 1);
        crashLogEnabled = (data.is_crash_log == 1);
        umpEnabled = (data.is_ump == 1);

        LogTool.isDebug = data.is_socket_log == 1;

        FloatBallHelper.get().init();
        SdkApiRequests.reportEventsV3(data);

        // The logger is created under the FacebookInit.class lock and only when FLAG_ENABLE was
        // set from is_facebook above; if creation throws, the error is logged and appEventsLogger
        // is left unchanged.
        synchronized (FacebookInit.class) {
            if (FacebookLogin.FLAG_ENABLE) {
                try {
                    FacebookInit.appEventsLogger = AppEventsLogger.newLogger(AwInSDK.mActivity);
                    FacebookSdk.setIsDebugEnabled(true);
                    FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
                } catch (Exception e) {
                    LogTool.e(e);
                }
            }
        }
    }
}
