/*
 * Builds and sends the SDK's signed HTTP requests: event configuration, batched v3 event uploads,
 * logout, attribution, account, game data, invites, cross promotion, pay and push. Most methods
 * start from HttpUtil.getBaseParamsMap, add their fields, then add "sign" and subscribe a callback
 * object that handles the reply through XApi's transformer and scheduler. startPeriodicTasks
 * drives the upload path: a 3-second task calls reportEventsV3, which hands the batch to
 * sendEventsV3 on the network executor. requestInFlight is shared between them, so a round is
 * skipped while an upload is pending. Socket-typed messages go through sendSocketToHttp, which
 * picks the endpoint and callback by type number.
 */
package ads.report;

import android.os.Build;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.AdReportData;
import com.zalnovio.sdk.bean.AdjustData;
import com.zalnovio.sdk.bean.BaseSocketToHttpBean;
import com.zalnovio.sdk.bean.EventV3Data;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.bean.PlatformReportEventBean;
import com.zalnovio.sdk.bean.ReportBodyBean;
import com.zalnovio.sdk.bean.ReportEventBean;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.callback.CrossPromotionCallback;
import com.zalnovio.sdk.callback.ExeCmdListener;
import com.zalnovio.sdk.callback.FacebookFriendsCallback;
import com.zalnovio.sdk.net.Api;
import com.zalnovio.sdk.net.frame.NetError;
import com.zalnovio.sdk.net.frame.XApi;
import com.zalnovio.sdk.ui.present.DataCenterReportPresent;
import com.zalnovio.sdk.ui.present.EventDataV3Present;
import com.zalnovio.sdk.ui.present.PurchaseAmountListener;
import com.zalnovio.sdk.util.AppExecutors;
import com.zalnovio.sdk.util.Base64Util;
import com.zalnovio.sdk.util.HttpUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.MD5Util;
import com.zalnovio.sdk.util.ProgressDialogUtil;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;
import com.zalnovio.sdk.util.xxtea.XXTeaUtil;

import app.account2.PayEventReporter;
import app.account2.SdkController;
import app.account2.UnbindAccountObserver;
import app.account2.EmailVerifyObserver;
import app.account2.InviteShareListener;
import app.callback.PromotionResultListener;
import app.ui.ErrorSubscriber;
import keyboard.ActivityTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class SdkApiRequests {

    // ====================================================================
    //  State flags
    // ====================================================================
    public static volatile boolean requestInFlight;
    /**
     * While true, a 33-second round is skipped instead of running SPUtils.retryFailEvent.
     */
    public static boolean retryInFlight;
    public static int activationRetryCount;

    // ====================================================================
    //  Periodic task scheduling
    // ====================================================================

    public static void startPeriodicTasks(SdkConfigBean.DataBean sdkConfig) {
        // Nothing is scheduled when the v3 event URL is empty or the config has no dc block; the
        // online-time task is skipped too, though it uses neither.
        if (Kits.Empty.check(Api.EVENT_URL_V3)) {
            return;
        }
        // Past this check, each call adds three more recurring tasks to the shared scheduled
        // executor, each first run with no delay; none are cancelled here.
        if (sdkConfig == null || sdkConfig.dc == null) {
            return;
        }

        // Periodic event upload (every 3 seconds)
        AppExecutors.getInstance().scheduledExecutor().scheduleWithFixedDelay(() -> {
            // isTemporary is checked before requestInFlight, so a cleanup of leftover data delays
            // the round even when no upload is pending. With a fixed delay, the 3 seconds count
            // from the end of each check.
            if (EventDataV3Present.isTemporary) {
                LogTool.d("正在清理上次遗留数据，延迟到下轮上报");
            } else if (requestInFlight) {
                LogTool.d("未完成上次请求");
            } else {
                // reportEventsV3 checks the URL and dc config again before it takes a batch.
                reportEventsV3(sdkConfig);
            }
        }, 0, 3 * 1000, TimeUnit.MILLISECONDS);

        // Periodic retry of failed events (every 33 seconds)
        AppExecutors.getInstance().scheduledExecutor().scheduleWithFixedDelay(() -> {
            if (retryInFlight) {
                LogTool.d("正在添加失败请求事件");
            } else {
                SPUtils.retryFailEvent();
            }
        }, 0, 33 * 1000, TimeUnit.MILLISECONDS);

        // Periodic online time report (every 30 seconds)
        AppExecutors.getInstance().scheduledExecutor().scheduleWithFixedDelay(() -> {
            // Online time is reported only while logged in with an activity in the foreground;
            // otherwise the 30-second tick does nothing.
            if (SdkController.isLoggedIn && ActivityTracker.foreground) {
                DataCenterReportPresent.reportOnlineTime();
            }
        }, 0, 30 * 1000, TimeUnit.MILLISECONDS);
    }

    // ====================================================================
    //  Event configuration
    // ====================================================================

    public static void getEventList() {
        // This is also the fallback when getPlatformEventList fails. Any exception while building
        // or subscribing is logged and swallowed, so the caller never sees it.
        try {
            HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
            // sign is the MD5 of every param already in the map, sorted by key and joined, with
            // APP_KEY appended; a param put after this line is not covered. The same pattern
            // repeats in the methods below.
            params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

            Api.getSDKConfigService()
                    .getEventList(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ErrorSubscriber<ReportEventBean>() {
                        @Override
                        public void onFail(NetError error) {
                            super.onFail(error);
                            LogTool.e("getEventList", "获取事件列表失败: " + error.getMessage());
                        }

                        @Override
                        public void onNext(ReportEventBean reportEventBean) {
                            super.onNext(reportEventBean);
                            try {
                                if (reportEventBean.data != null) {
                                    // A null list becomes an empty list, so the constants never
                                    // get null from here; a null data block leaves all three lists
                                    // unchanged.
                                    Constants.AF_EVENTS = reportEventBean.data.af == null ? new ArrayList<>() : reportEventBean.data.af;
                                    Constants.FIREBASE_EVENTS = reportEventBean.data.fb == null ? new ArrayList<>() : reportEventBean.data.fb;
                                    Constants.QL_EVENTS = reportEventBean.data.ql == null ? new ArrayList<>() : reportEventBean.data.ql;
                                }
                            } catch (Exception e) {
                                LogTool.e("getEventList", "处理事件列表数据异常: " + e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            LogTool.e("getEventList", "获取事件列表异常: " + e.getMessage());
        }
    }

    public static void getPlatformEventList() {
        // Fills the per-platform event lists, five platforms in all; on request failure it falls
        // back to getEventList, which fills only the af, firebase and ql lists.
        try {
            HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
            params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

            Api.getSDKConfigService()
                    .getPlatformEventList(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler())
                    .subscribe(new ErrorSubscriber<PlatformReportEventBean>() {
                        @Override
                        public void onFail(NetError error) {
                            super.onFail(error);
                            LogTool.e("getPlatformEventList", "获取平台事件列表失败: " + error.getMessage());
                            getEventList();
                        }

                        @Override
                        public void onNext(PlatformReportEventBean platformReportEventBean) {
                            super.onNext(platformReportEventBean);
                            if (platformReportEventBean == null) {
                                return;
                            }
                            try {
                                if (platformReportEventBean.data == null) {
                                    return;
                                }
                                // Only platforms with status 1 replace their list; any other
                                // status keeps the previous one. A null events list becomes the
                                // one-item list shown, not an empty one. Platforms are read in the
                                // order ql, af, firebase, facebook, shushu; an exception on one
                                // leaves it and every later one unchanged.
                                if (platformReportEventBean.data.ql.status == 1) {
                                    Constants.QL_EVENTS = platformReportEventBean.data.ql.events == null ? Arrays.asList("1") : platformReportEventBean.data.ql.events;
                                }
                                if (platformReportEventBean.data.af.status == 1) {
                                    Constants.AF_EVENTS = platformReportEventBean.data.af.events == null ? Arrays.asList("1") : platformReportEventBean.data.af.events;
                                }
                                if (platformReportEventBean.data.firebase.status == 1) {
                                    Constants.FIREBASE_EVENTS = platformReportEventBean.data.firebase.events == null ? Arrays.asList("1") : platformReportEventBean.data.firebase.events;
                                }
                                if (platformReportEventBean.data.facebook.status == 1) {
                                    Constants.FACEBOOK_EVENTS = platformReportEventBean.data.facebook.events == null ? Arrays.asList("1") : platformReportEventBean.data.facebook.events;
                                }
                                if (platformReportEventBean.data.shushu.status == 1) {
                                    Constants.SHUSHU_EVENTS = platformReportEventBean.data.shushu.events == null ? Arrays.asList("1") : platformReportEventBean.data.shushu.events;
                                }
                            } catch (Exception e) {
                                LogTool.e("getPlatformEventList", "处理平台事件列表数据异常: " + e.getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            LogTool.e("getPlatformEventList", "获取平台事件列表异常: " + e.getMessage());
        }
    }

    // ====================================================================
    //  Event upload v3
    // ====================================================================

    public static void reportEventsV3(SdkConfigBean.DataBean sdkConfig) {
        // The URL, dc config and pending list are all checked before requestInFlight is touched,
        // so the flag only turns true when a batch is really handed off.
        if (Kits.Empty.check(Api.EVENT_URL_V3)) {
            return;
        }
        if (sdkConfig == null || sdkConfig.dc == null) {
            return;
        }
        // The same list object is passed on to sendEventsV3 and, after a 200 result, to
        // clearEventData.
        List<EventV3Data> reportEvents = EventDataV3Present.getReportEventList();
        if (Kits.Empty.check(reportEvents)) {
            return;
        }
        // dcBean is read now, so the upload uses the alias and key as they are at hand-off time.
        SdkConfigBean.DataBean.DCBean dcBean = sdkConfig.dc;
        // sendPost returns the HTTP result synchronously, so the upload runs on networkIO rather
        // than the scheduler thread. The flag is set before the hand-off, so the next 3-second
        // round cannot send the same events before sendEventsV3 starts.
        requestInFlight = true;
        AppExecutors.getInstance().networkIO().execute(() -> sendEventsV3(dcBean, reportEvents));
    }

    public static void sendEventsV3(SdkConfigBean.DataBean.DCBean dcBean, List<EventV3Data> eventData) {
        // Set again because this public method can be called without reportEventsV3; each return
        // below clears it, including the one after the send.
        requestInFlight = true;

        if (Kits.Empty.check(eventData)) {
            requestInFlight = false;
            return;
        }

        // The loop only looks for the first entry with a non-empty events list. Once one is found,
        // the whole eventData list, including entries with empty events, is serialized and sent in
        // one request, and the method returns. If no entry has events, nothing is sent.
        for (EventV3Data item : eventData) {
            if (!Kits.Empty.check(item.events)) {
                String json = FastJsonUtils.toJson(eventData);

                // An empty serialization stops here without calling clearEventData.
                if (Kits.Empty.check(json)) {
                    LogTool.e("json is null!");
                    requestInFlight = false;
                    return;
                }
                LogTool.w("aw_event_v3", "数据中心3.0开始上报数据：" + json);

                // Signature: md5 of "alias_timestamp_json_decryptedKey"
                long timestamp = System.currentTimeMillis() / 1000;
                // Example: alias "a1", timestamp 1000, json "[...]" and decrypted key "k" give
                // "a1_1000_[...]_k", and its MD5 is the sign. The timestamp is whole seconds, so
                // 1000999 ms becomes 1000.
                String signSource = dcBean.alias + "_" + timestamp + "_" + json + "_"
                        + XXTeaUtil.decryptBase64StringToString(dcBean.key, Constants.APP_KEY);
                String sign = MD5Util.md5Encode(signSource);

                // The second argument is Base64 of "alias_timestamp_sign", built from the same
                // timestamp and sign as above, without the json or the key.
                String result = HttpUtil.sendPost(Api.EVENT_URL_V3, Base64Util.encode(dcBean.alias + "_" + timestamp + "_" + sign), json);
                // Cleared before the result is checked, on success and failure alike, since the
                // blocking send has returned.
                requestInFlight = false;

                LogTool.w("数据中心3.0上报数据结果：" + (result.equals("200") ? "success" : "fail"));
                // Only the exact string "200" counts as success; any other result leaves
                // clearEventData uncalled.
                if (result.equals("200")) {
                    EventDataV3Present.clearEventData(eventData);
                }
                return;
            }
        }

        requestInFlight = false;
    }

    // ====================================================================
    //  Game config, logout & attribution
    // ====================================================================

    public static void fetchExtraGameConfig() {
        // Unlike most requests here, app_id and os are added explicitly before signing;
        // AuditVersionCallback handles the reply.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("app_id", Constants.APP_ID);
        params.put("os", "android");
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().getExtraGameConfig(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new AuditVersionCallback());
    }

    public static void logout(int reason) {
        // The server logout is sent only when a token is stored, but SdkController.logout runs in
        // every case, right after subscribing and without waiting for the reply.
        String token = SPUtils.getToken();
        if (!Kits.Empty.check(token)) {
            HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
            params.put("token", token);
            params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

            Api.getApiService().logout(params)
                    .compose(XApi.getApiTransformer())
                    .compose(XApi.getScheduler()).subscribe(new LogoutCallback());
        }
        // The second argument is false only for reason 3; for example, reason 1 passes true.
        SdkController.logout(reason, reason != 3);
    }

    public static void reportAdjustData(AdjustData adjustData) {
        // Null adjust data sends nothing.
        if (adjustData == null) {
            return;
        }

        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();

        params.put("adid", adjustData.adid);
        params.put("idfa", adjustData.idfa);
        params.put("tracker_token", adjustData.tracker_token);
        params.put("tracker_name", adjustData.tracker_name);
        params.put("network", adjustData.network);
        params.put("campaign", adjustData.campaign);
        params.put("ad_group", adjustData.ad_group);
        params.put("creative", adjustData.creative);
        params.put("click_label", adjustData.click_label);
        params.put("ad_id", adjustData.ad_id);
        params.put("cost_type", adjustData.cost_type);
        params.put("device_id", Constants.OAID);
        // cost_amount goes as a string, or "" when null. The other fields are left out when null,
        // since Retrofit rejects null query values.
        params.put("cost_amount", adjustData.cost_amount != null ? adjustData.cost_amount + "" : "");
        params.put("cost_currency", adjustData.cost_currency);
        // Nulls are removed before signing, so the sign string and the query hold the same keys.
        // cost_amount is never null at this point, because it was turned into a string above.
        params.values().removeIf(value -> value == null);

        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().adjustDataReport(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new AdjustReportCallback());
    }

    // ====================================================================
    //  Account operations (send email codes, unbind accounts, etc.)
    // ====================================================================

    public static void sendEmailCode(String email, ErrorSubscriber callback) {
        // The callback is a raw ErrorSubscriber, so the reply type is not checked at compile time.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("email", email);
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // The progress dialog is shown before the request; nothing in this method hides it, on
        // success or failure.
        ProgressDialogUtil.getInstance().show();
        Api.getApiService().sendEmailVerifyCode(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(callback);
    }

    public static void unbindAccount(int bindType, String userId, String accessToken, UnbindAccountObserver observer) {
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();

        params.put("token", SPUtils.getToken());
        // bindType values 1 to 5 map to Facebook, Google, email, VK and Google Play. Any other
        // value sends no login_type at all, and the request still goes out.
        if (bindType == 1) {
            params.put("login_type", "LOGIN_FACEBOOK");
        } else if (bindType == 2) {
            params.put("login_type", "LOGIN_GOOGLE");
        } else if (bindType == 3) {
            params.put("login_type", "LOGIN_EMAIL");
        } else if (bindType == 4) {
            params.put("login_type", "LOGIN_VK");
        } else if (bindType == 5) {
            params.put("login_type", "LOGIN_GOOGLE_PLAY");
        }
        params.put("session_id", userId);
        // captcha carries accessToken only when it is non-empty; otherwise the key is absent and
        // not part of the sign.
        if (!Kits.Empty.check(accessToken)) {
            params.put("captcha", accessToken);
        }

        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // The log line runs when the subscription starts; UnbindObserver wraps observer and
        // receives the outcome.
        Api.getApiService().unbinding(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .doOnSubscribe(disposable -> {
                    LogTool.d("Unbind request started");
                })
                .subscribe(new UnbindObserver(observer));
    }

    public static void fetchAccountBindInfo(ErrorSubscriber callback) {
        // Sends the stored token with the base params; the raw callback receives the reply.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().accountBindInfo(params).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(callback);
    }

    // ====================================================================
    //  Activation & ad data
    // ====================================================================

    public static void reportActivation() {
        // The device maker and model come from android.os.Build and are signed with the base
        // params; ActivateRetryCallback handles the reply.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("model", Build.MODEL);

        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().activeReport(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ActivateRetryCallback());
    }

    public static void reportAdData(AdReportData adReportData) {
        String token = SPUtils.getToken();
        // A missing token logs out (NEED_RELOGIN) before adReportData is even checked.
        if (Kits.Empty.check(token)) {
            SdkController.logout(Constants.LogoutType.NEED_RELOGIN, true);
            return;
        }

        // Reached only with a stored token; empty ad data then sends nothing.
        if (Kits.Empty.check(adReportData)) {
            return;
        }
        // Writes the token into the caller's adReportData object, so the caller sees the change.
        adReportData.setToken(SPUtils.getToken());
        // adReportData is serialized first and handed to ReportBodyBean as JSON text; the wrapper
        // is then serialized again with type 203.
        BaseSocketToHttpBean reportBean = new ReportBodyBean(FastJsonUtils.toJson(adReportData));
        reportBean.type = 203;
        String jsonBody = FastJsonUtils.toJson(reportBean);
        // Type 203 routes the body to the ad report endpoint with a callback that keeps jsonBody.
        sendSocketToHttp(reportBean.type, jsonBody);
    }

    // ====================================================================
    //  Socket-to-HTTP dispatcher
    // ====================================================================

    public static void sendSocketToHttp(int messageType, String jsonBody) {
        // One JSON body is built whatever the type; a type with no case below builds it but sends
        // nothing.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);

        switch (messageType) {
            case 202: // create role
                // Types 202, 203 and 10090 also hand jsonBody to their callbacks, while the get
                // and save callbacks for game data and config receive only the reply.
                Api.getSocketToHttp().createRoleReport(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new EventSaveCallback(jsonBody));
                break;
            case 203: // ad report
                Api.getSocketToHttp().adReport(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new EventSaveRetryCallback(jsonBody));
                break;
            case 204: // save game user data
                Api.getSocketToHttp().saveUserGameData(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new SaveUserGameDataCallback());
                break;
            case 206: // save game config
                Api.getSocketToHttp().saveGameConfigData(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new SaveGameConfigCallback());
                break;
            case 10090: // exchange game props
                Api.getSocketToHttp().exchangeGameProp(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new GamePropExchangeCallback(jsonBody));
                break;
            case 205: // get game user data
                Api.getSocketToHttp().getUserGameData(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new GameUserDataCallback());
                break;
            case 207: // get game config
                Api.getSocketToHttp().getGameConfigData(requestBody).compose(XApi.getApiTransformer()).compose(XApi.getScheduler())
                        .subscribe(new GameConfigCallback());
                break;
        }
    }

    // ====================================================================
    //  The game's requests: game data, commands, friends, invites, cross promotion
    // ====================================================================

    /**
     * Sends the game's JSON under a game-data type: 204 saves and 205 gets the user's game data,
     * 206 saves and 207 gets the game config data, 10090 exchanges a game prop. The user's token
     * goes beside the data; the answer reaches that type's AwInSDK callback.
     */
    public static void sendGameData(int type, String gameJson) {
        // gameJson is stored as a string, so FastJson writes it quoted and escaped inside the
        // outer object, for example "data":"{\"lv\":3}". No sign is added, and type travels both
        // in the body and as the routing argument.
        HashMap<String, Object> body = new HashMap<>();
        body.put("type", type);
        body.put("token", SPUtils.getToken());
        body.put("data", gameJson);
        sendSocketToHttp(type, FastJsonUtils.toJson(body));
    }

    /**
     * Runs a game command on the server: cmd goes in the signed query, the game's JSON as the body.
     */
    public static void exeCmd(String cmd, String json, ExeCmdListener listener) {
        // Only the query params are signed; the json request body sent with them is not part of
        // the sign.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("cmd", cmd);
        params.put("token", SPUtils.getToken());
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // ExeCmdCallback receives both the listener and cmd.
        Api.getApiService().exeCmd(RequestBody.create(MediaType.parse("application/json"), json), params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new ExeCmdCallback(listener, cmd));
    }

    public static void getFacebookFriends(FacebookFriendsCallback callback) {
        // A signed request with only the token added; GetFacebookFriendsCallback wraps the
        // caller's callback.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().getFacebookFriends(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new GetFacebookFriendsCallback(callback));
    }

    /**
     * Gets the invite's share texts, then ShareHelper makes the AppsFlyer invite link carrying
     * inviteCode and shares it on Facebook.
     */
    public static void inviteShare(String inviteCode) {
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // The dialog is shown before the request; nothing here hides it.
        ProgressDialogUtil.getInstance().show();
        Api.getApiService().inviteShare(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new InviteShareCallback(new InviteShareListener(inviteCode)));
    }

    /**
     * Binds the user to the inviter whose id DeepLinkHandler saved from an invite link. Nothing is
     * sent while no id is saved.
     */
    public static void inviteBind() {
        String inviteId = SPUtils.getValue("aw_sdk_sp_af_invite_id");
        if (Kits.Empty.check(inviteId)) {
            return;
        }
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        // The saved inviter id is sent as inviter_id and also given to InviteBindCallback.
        params.put("inviter_id", inviteId);
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().inviteBind(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new InviteBindCallback(inviteId));
    }

    /**
     * Gets the AppsFlyer template for promoting game appId, then ShareHelper opens its
     * cross-promotion link; the outcome goes to callback.
     */
    public static void getShareTemplate(String appId, String channelId, String extraInfo, CrossPromotionCallback callback) {
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        // appId and channelId are sent as import_app_id and import_channel_id. extraInfo and
        // callback are not sent; they go only to PromotionResultListener with the other two.
        params.put("import_app_id", appId);
        params.put("import_channel_id", channelId);
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        ProgressDialogUtil.getInstance().show();
        Api.getApiService().getShareTemplate(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new TemplateCallback(new PromotionResultListener(appId, channelId, extraInfo, callback)));
    }

    /**
     * Adds the games to cross-promote, with their pictures, to Constants.GAME_ITEM_LIST
     * (ShowGamesDialog lists them).
     */
    public static void getCrossPromotionConfig() {
        // Only the base params and sign are sent; CrossPromotionConfigCallback applies the reply.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getApiService().getCrossPromotionConfig(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new CrossPromotionConfigCallback());
    }

    /**
     * Sends a verification code to email for the game; the outcome goes to
     * AwInSDK.emailVerifyCodeCallback.
     */
    public static void sendEmailVerifyCode(String email) {
        // The same signed request as sendEmailCode, progress dialog included, with
        // EmailVerifyObserver as the callback.
        sendEmailCode(email, new EmailVerifyObserver());
    }

    // ====================================================================
    //  Pay: order creation and purchase reports
    // ====================================================================

    /**
     * The game's pay call: creates the order (order/unified) for payData's product, amount_usd and
     * game order number; PayCallback then starts the Google Play purchase.
     */
    public static void pay(PayData payData) {
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        params.put("product_id", payData.product_id);
        // amount is whatever amount_usd the caller set; PayCallback later overwrites amount_usd on
        // this same payData with the server's value.
        params.put("amount", payData.amount_usd);
        params.put("order_num", payData.orderNum);
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        Api.getPayService().getPayResult(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new PayCallback(payData, Constants.PayType.PAY_GOOGLE));
    }

    /**
     * Once the server has confirmed a purchase: its channel events (data/report) and its USD value
     * (order/return_value), which feeds the AppsFlyer purchase.
     */
    public static void reportPurchase(PayData payData) {
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("token", SPUtils.getToken());
        // order_no is the SDK order id that PayCallback stores from the order reply's ORDER_NO
        // through setSdkOrderId.
        params.put("order_no", payData.getSdkOrderId());
        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // Both requests are subscribed at once; neither waits for the other's reply.
        Api.getPayService().payReport(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new PayReportCallback(new PayEventReporter()));
        // eventParams are not sent; they reach only PurchaseAmountListener along with payData,
        // while amountReport goes out with the same signed params as payReport.
        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("currency", "USD");
        eventParams.put("product_id", payData.product_id);
        eventParams.put("order_id", payData.getSdkOrderId());
        Api.getPayService().amountReport(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler()).subscribe(new AmountReportCallback(new PurchaseAmountListener(payData, eventParams)));
    }

    public static void pushNotification(String registrationToken, String title, String body) {
        // title, body and registration_token are put first, but nothing is sent when no token is
        // stored.
        HashMap<String, Object> params = HttpUtil.getBaseParamsMap();
        params.put("title", title);
        params.put("body", body);
        params.put("registration_token", registrationToken);

        String token = SPUtils.getToken();
        if (Kits.Empty.check(token)) {
            return;
        }
        params.put("token", SPUtils.getToken());

        params.put("sign", MD5Util.md5Encode(HttpUtil.getParamStr(Kits.sortMapByKey(params)) + Constants.APP_KEY));

        // A bare ErrorSubscriber takes the reply, so no result reaches the caller.
        Api.getApiService().pushNotification(params)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ErrorSubscriber());
    }

}
