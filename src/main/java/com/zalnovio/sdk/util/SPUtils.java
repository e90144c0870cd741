/*
 * Wraps one private SharedPreferences file that every method reaches through prefs(). Until the
 * SDK holds the Application, writes are dropped and reads give "". Everything is stored as text:
 * booleans as "true" or "false", floats as numbers, and beans and lists as JSON through
 * FastJsonUtils. The failed-report list is guarded by the class lock and by
 * SdkApiRequests.retryInFlight: saveFailEvent stores a body, retryFailEvent resends it, and
 * delayRemove deletes it after success, waiting while a retry round runs.
 */
package com.zalnovio.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.bean.EventV3Data;
import com.zalnovio.sdk.bean.GameReportData;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.bean.SocketMessageProtocol;
import com.zalnovio.sdk.ui.present.EventDataV3Present;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;
import app.callback.CallbackNotifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's local store (one SharedPreferences file, values kept as text): user and token, SDK
 * config, shown flags, deep link and attribution values, caches, the failed-report store, and the
 * entry of the event pipeline (saveEventData, which hands events to EventDataV3Present).
 */
public class SPUtils {

    private static final String SP_NAME = "aw_sdk_sp";
    private static final String USER_INFO = "aw_sdk_sp_user_info";
    private static final String SDK_CONFIG = "aw_sdk_sp_sdk_config";
    private static final String PRIVACY_SHOWN = "aw_sdk_sp_privacy_shown";
    private static final String AUTH_SHOWN = "aw_sdk_sp_auth_shown";
    private static final String ACTIVATED = "aw_sdk_sp_activated";
    private static final String DEEP_FACEBOOK_URL = "aw_sdk_sp_deep_facebook_url";
    private static final String DEEP_ATTR = "aw_sdk_sp_deep_attr";
    private static final String DC_BEAN = "aw_sdk_sp_dc_bean";
    private static final String ADJUST_DATA = "aw_sdk_sp_adjust_data";
    private static final String RANDOM_ID = "aw_sdk_sp_random_id";
    private static final String GOOGLE_ADID = "aw_sdk_sp_google_adid";
    /**
     * A prefix only. The currency is appended, so each currency gets its own key, such as the
     * prefix followed by USD.
     */
    private static final String TROAS_CACHE = "aw_sdk_sp_taichi_troas_";
    private static final String GAME_REPORT_DATA = "aw_sdk_sp_game_report_data";
    private static final String SOCKET_DATA = "aw_sdk_sp_socket_data";
    private static final String FAIL_EVENT = "aw_sdk_sp_fail_event";

    /**
     * Looked up on every call; null while AwInSDK.mApplication is unset.
     */
    private static SharedPreferences prefs() {
        Context context = AwInSDK.mApplication;
        return context == null ? null : context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // ---------------- plain values ----------------

    public static void save(String key, String value) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply writes to disk in the background, but a read right after it already sees the
            // new value.
            sp.edit().putString(key, value).apply();
        }
    }

    public static void save(String key, boolean value) {
        // Stored as the text "true" or "false", which isTrue compares against.
        save(key, String.valueOf(value));
    }

    /**
     * The stored text, or "" when the key is missing.
     */
    public static String getValue(String key) {
        SharedPreferences sp = prefs();
        String value = sp == null ? null : sp.getString(key, "");
        // Missing prefs and a missing key both end as "".
        return value == null ? "" : value;
    }

    public static void remove(String key) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }

    private static boolean isTrue(String key) {
        // Only the exact text "true" counts. A missing key reads as "" and so as false.
        return "true".equals(getValue(key));
    }

    /**
     * The JSON list stored under key, as a new list (empty when none).
     */
    private static <T> ArrayList<T> getList(String key, Class<T> cls) {
        String json = getValue(key);
        // Returns a new ArrayList so callers can change it freely. It is empty when nothing is
        // stored or toList returns null.
        List<T> stored = Kits.Empty.check(json) ? null : FastJsonUtils.toList(json, cls);
        return stored == null ? new ArrayList<>() : new ArrayList<>(stored);
    }

    // ---------------- user and token ----------------

    /**
     * The logged-in user, or null; saveUserInfo(null) clears it.
     */
    public static LoginResultBean.DataBean getUserInfo() {
        String json = getValue(USER_INFO);
        // An empty value means no user is logged in. The JSON is parsed again on each call, so
        // changes to the returned bean are kept only after saveUserInfo.
        return Kits.Empty.check(json) ? null : FastJsonUtils.toObj(json, LoginResultBean.DataBean.class);
    }

    public static void saveUserInfo(LoginResultBean.DataBean userInfo) {
        if (userInfo == null) {
            // Removing the key makes both getUserInfo and getToken see no user.
            remove(USER_INFO);
        } else {
            save(USER_INFO, FastJsonUtils.toJson(userInfo));
        }
    }

    /**
     * Saves the user with reloadType set to the given source ("1" new account, "2" same account
     * updated) and tells the game: 2 (a bind, unbind or save progress) reaches onBindResult.
     */
    public static void saveUserInfo(LoginResultBean.DataBean userInfo, int reloadType) {
        // userInfo must not be null. reloadType is written into it before saving, so the stored
        // JSON carries the source.
        userInfo.reloadType = String.valueOf(reloadType);
        saveUserInfo(userInfo);
        // The game is told only after the save, so a callback that calls getUserInfo already sees
        // the new user.
        CallbackNotifier.notifyLogin(userInfo, reloadType);
    }

    /**
     * The token of the saved user, or "".
     */
    public static String getToken() {
        LoginResultBean.DataBean userInfo = getUserInfo();
        // Goes through getUserInfo, so it parses the stored JSON on every call.
        return userInfo == null || userInfo.token == null ? "" : userInfo.token;
    }

    // ---------------- config and flags ----------------

    public static SdkConfigBean.DataBean getSdkConfig() {
        String json = getValue(SDK_CONFIG);
        // Null until a config has been saved.
        return Kits.Empty.check(json) ? null : FastJsonUtils.toObj(json, SdkConfigBean.DataBean.class);
    }

    public static void saveSdkConfig(SdkConfigBean.DataBean config) {
        save(SDK_CONFIG, FastJsonUtils.toJson(config));
    }

    public static void saveDCBean(SdkConfigBean.DataBean.DCBean dcBean) {
        save(DC_BEAN, FastJsonUtils.toJson(dcBean));
    }

    public static boolean getHavePrivacyShow() {
        return isTrue(PRIVACY_SHOWN);
    }

    public static void setPrivacyShow() {
        save(PRIVACY_SHOWN, true);
    }

    public static boolean getHaveAuthShow() {
        return isTrue(AUTH_SHOWN);
    }

    public static void setAuthShow() {
        save(AUTH_SHOWN, true);
    }

    /**
     * True until the device activation report has succeeded once.
     */
    public static boolean isNeedActiveReport() {
        // The stored flag is inverted: absent, or anything but "true", means the report is still
        // needed.
        return !isTrue(ACTIVATED);
    }

    public static void setNotNeedActiveReport() {
        save(ACTIVATED, true);
    }

    // ---------------- deep links, attribution, ids ----------------

    public static String getDeepFacebookUrl() {
        return getValue(DEEP_FACEBOOK_URL);
    }

    public static void setDeepFacebookUrl(String url) {
        save(DEEP_FACEBOOK_URL, url);
    }

    public static String getDeepAttr() {
        return getValue(DEEP_ATTR);
    }

    public static void setDeepAttr(String attr) {
        save(DEEP_ATTR, attr);
    }

    public static String getAdjustData() {
        return getValue(ADJUST_DATA);
    }

    public static void setAdjustData(String json) {
        save(ADJUST_DATA, json);
    }

    public static String getRandomId() {
        return getValue(RANDOM_ID);
    }

    public static void setRandomId(String id) {
        save(RANDOM_ID, id);
    }

    public static void setGoogleAdid(String adid) {
        save(GOOGLE_ADID, adid);
    }

    // ---------------- caches ----------------

    /**
     * The ad revenue gathered so far for currency (0 when none).
     */
    public static float getCurrentTaichiTroasCach(String currency) {
        try {
            String value = getValue(TROAS_CACHE + currency);
            // For example, a stored "1.5" gives 1.5, and text that is not a number gives 0 instead
            // of throwing.
            return Kits.Empty.check(value) ? 0f : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static void saveCurrentTaichiTroasCach(String currency, float value) {
        // Overwrites the stored total. Adding to it is up to the caller: read 1.5, add 0.25, save
        // 1.75.
        save(TROAS_CACHE + currency, String.valueOf(value));
    }

    public static void saveGameReportData(GameReportData data) {
        save(GAME_REPORT_DATA, FastJsonUtils.toJson(data));
    }

    public static GameReportData getGameReportData() {
        String json = getValue(GAME_REPORT_DATA);
        return Kits.Empty.check(json) ? null : FastJsonUtils.toObj(json, GameReportData.class);
    }

    /**
     * The cached socket messages to send again after a connect (empty when none).
     */
    public static ArrayList<SocketMessageProtocol> getSocketDataList() {
        return getList(SOCKET_DATA, SocketMessageProtocol.class);
    }

    /**
     * Drops every cached socket message with this msgId (the server acked it).
     */
    public static synchronized void removeSocketData(int msgId) {
        // The read, filter and write all happen under the class lock, so two removals cannot
        // overwrite each other's result.
        ArrayList<SocketMessageProtocol> list = getSocketDataList();
        // Null entries go out together with the acked ones. The list is written back only when
        // something was removed.
        if (list.removeIf(message -> message == null || message.getMsgId() == msgId)) {
            save(SOCKET_DATA, FastJsonUtils.toJson(list));
        }
    }

    // ---------------- failed report bodies (socket-to-http) ----------------

    private static List<String> getFailEvents() {
        return getList(FAIL_EVENT, String.class);
    }

    /**
     * Keeps a request body whose send failed, for retryFailEvent (once per distinct body).
     */
    public static synchronized void saveFailEvent(String json) {
        List<String> list = getFailEvents();
        // Bodies are compared by exact text, so the same body saved twice is stored once.
        if (!list.contains(json)) {
            list.add(json);
            save(FAIL_EVENT, FastJsonUtils.toJson(list));
        }
    }

    /**
     * Drops a body that was sent successfully; while a retry round is running the removal waits
     * one second and tries again, so the round's list is not changed under it.
     */
    public static void delayRemove(String json) {
        // While the flag is set, the call reschedules itself every second on the scheduled
        // executor. A success reported during a round is therefore removed only after the flag
        // clears.
        if (SdkApiRequests.retryInFlight) {
            AppExecutors.getInstance().scheduledExecutor().schedule(() -> delayRemove(json), 1, TimeUnit.SECONDS);
            return;
        }
        // Uses the same lock as saveFailEvent, so an add and a remove cannot lose each other's
        // write.
        synchronized (SPUtils.class) {
            List<String> list = getFailEvents();
            if (list.remove(json)) {
                save(FAIL_EVENT, FastJsonUtils.toJson(list));
            }
        }
    }

    /**
     * Sends every stored body again through SdkApiRequests.sendSocketToHttp with the type it
     * carries; the callbacks then remove it (success) or keep it (failure). retryInFlight is set
     * for the round.
     */
    public static void retryFailEvent() {
        List<String> list;
        synchronized (SPUtils.class) {
            // Only the read is locked. The round works on this copy, so bodies saved in the
            // meantime wait for the next round.
            list = getFailEvents();
        }
        if (list.isEmpty()) {
            return;
        }
        // Set before the first send, so any delayRemove triggered by this round waits for the
        // round to end.
        SdkApiRequests.retryInFlight = true;
        try {
            for (String body : list) {
                Map map = FastJsonUtils.toMap(body);
                Object type = map == null ? null : map.get("type");
                // A body with no numeric type is skipped and stays stored. For example,
                // {"type":3,...} is resent with type 3.
                if (type instanceof Number) {
                    SdkApiRequests.sendSocketToHttp(((Number) type).intValue(), body);
                }
            }
        } catch (Exception e) {
            LogTool.e("retryFailEvent", e);
        } finally {
            // Cleared even when a send throws, so waiting removals can stop rescheduling.
            SdkApiRequests.retryInFlight = false;
        }
    }

    // ---------------- events ----------------

    /**
     * Queues an event with no properties for the data-center upload.
     */
    public static void saveEventData(String event) {
        // properties stays null here; the bean overload replaces it with an empty map.
        EventData.EventsBean bean = new EventData.EventsBean();
        bean.event = event;
        saveEventData(bean);
    }

    /**
     * Queues an event for the data-center upload: converts it to EventV3Data.EventsBean, stamps
     * event_time and a unique event_flag (with event_id they identify it when the upload is
     * cleared), and stores it through EventDataV3Present.
     */
    public static synchronized void saveEventData(EventData.EventsBean bean) {
        // A null bean or an empty event name is logged and dropped, never queued.
        if (bean == null || Kits.Empty.check(bean.event)) {
            LogTool.e("saveEventData: event is empty");
            return;
        }
        EventV3Data.EventsBean v3 = new EventV3Data.EventsBean();
        v3.event_id = bean.event;
        v3.properties = bean.properties != null ? bean.properties : new HashMap<>();
        // Milliseconds, taken when the event is queued, not when it is uploaded.
        v3.event_time = System.currentTimeMillis();
        // A random UUID, so two identical events queued in the same millisecond still differ.
        v3.event_flag = UUID.randomUUID().toString();
        // The class lock is still held during this call. Storage and upload are done by
        // EventDataV3Present.
        EventDataV3Present.saveEventData(v3);
    }
}
