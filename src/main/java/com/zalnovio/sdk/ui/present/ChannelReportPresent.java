/*
 * Fans SDK lifecycle events out to third-party analytics. Each public report method builds a
 * parameter map and passes it to eventReport, which normalises the map and checks each channel's
 * list in Constants before calling that channel's SDK. Several methods also call AdjustTracker
 * directly with fixed event tokens. Flags stored through SPUtils make activation, first payment
 * and daily retention fire only once. Ad revenue is turned into value, currency and network fields
 * before it is reported.
 */
package com.zalnovio.sdk.ui.present;

import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.PayData;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account2.AdjustTracker;
import app.account2.RevenueReporter;
import app.account2.ThinkingDataTracker;
import appsflyer.AppsFlyerReporter;
import facebook.FacebookInit;
import firebase.FirebaseInit;

/**
 * Reports to the attribution and analytics channels. eventReport sends an event to AppsFlyer,
 * Firebase, Facebook and ThinkingData when the config's list for that channel (Constants.AF_EVENTS,
 * FIREBASE_EVENTS, FACEBOOK_EVENTS, SHUSHU_EVENTS; "1" = every event) names it, and to Adjust when
 * the config maps it to an Adjust event; login, register, reward and pay also send the config's own
 * Adjust events.
 */
public abstract class ChannelReportPresent {

    public static final String SDK_AF_PURCHASE = "sdk_purchase";
    public static final String SDK_PAY = "sdk_pay";
    public static final String SDK_LOGIN = "sdk_login";
    public static final String SDK_REGISTER = "sdk_register";
    /** Followed by the days since registration, e.g. sdk_retained_1. */
    public static final String SDK_RETAINED = "sdk_retained_";
    public static final String SDK_ACTIVATE = "sdk_activate";
    public static final String SDK_AD_REWARD = "sdk_ad_reward";
    /** Ad revenue is summed under this key and reported each time the sum reaches 0.01 USD. */
    public static final String TOTAL_ADS_REVENUE = "Total_Ads_Revenue_001";

    /**
     * Once per install.
     */
    public static void activateReport() {
        // An empty stored flag means this install has never reported activation. The flag is saved
        // before reporting, so a failed report is not retried.
        if (Kits.Empty.check(SPUtils.getValue("aw_sdk_sp_channel_activated"))) {
            SPUtils.save("aw_sdk_sp_channel_activated", true);
            eventReport(SDK_ACTIVATE, null);
        }
    }

    public static void loginReport(LoginResultBean.DataBean data) {
        Map<String, Object> params = userParams(data);
        eventReport(SDK_LOGIN, params);
        // Sent to Adjust's login event regardless of the channel lists, in addition to whatever
        // eventReport routes for SDK_LOGIN.
        AdjustTracker.trackEvent(AdjustTracker.loginEvent, params);
    }

    public static void registerReport(LoginResultBean.DataBean data) {
        Map<String, Object> params = userParams(data);
        eventReport(SDK_REGISTER, params);
        AdjustTracker.trackEvent(AdjustTracker.regEvent, params);
    }

    /**
     * From the day after registration, once a day per account: sdk_retained_&lt;days&gt;.
     */
    public static void retainedReport(LoginResultBean.DataBean data) {
        long days;
        try {
            // Whole days since registration, with regtime in seconds. Example: registering 90000 s
            // ago gives 90000 / 86400 = 1, so the event is sdk_retained_1. A null or non-numeric
            // regtime throws, and the report is skipped silently.
            days = (System.currentTimeMillis() / 1000 - Long.parseLong(data.new_game_user_regtime)) / 86400;
        } catch (Exception e) {
            return;
        }
        String key = "aw_sdk_sp_retained_" + data.account;
        // Day 0 is never reported. The stored value is the last day count sent for this account,
        // so repeated logins on the same day report only once.
        if (days < 1 || String.valueOf(days).equals(SPUtils.getValue(key))) {
            return;
        }
        // Only the latest day is kept, so a skipped day is never reported later.
        SPUtils.save(key, String.valueOf(days));
        Map<String, Object> params = userParams(data);
        params.put("days", days);
        eventReport(SDK_RETAINED + days, params);
    }

    /**
     * A purchase happened (its amount goes in payReportEvent(PayData) and SDK_AF_PURCHASE).
     */
    public static void payReportEvent() {
        eventReport(SDK_PAY, null);
    }

    /**
     * The purchase's revenue to Adjust: charge_ok, and event_new_pay on the account's first purchase.
     */
    public static void payReportEvent(PayData payData) {
        Map<String, Object> params = new HashMap<>();
        params.put("amount", payData.amount_usd);
        // A missing unit defaults to USD and a missing product id to an empty string; amount_usd
        // is passed as it is.
        params.put("amount_unit", payData.amount_unit == null ? "USD" : payData.amount_unit);
        params.put("product_id", payData.product_id == null ? "" : payData.product_id);
        AdjustTracker.trackEvent(AdjustTracker.chargeOkEvent, params);
        LoginResultBean.DataBean user = SPUtils.getUserInfo();
        // One key per account, so each account's first purchase triggers newPayEvent once; without
        // a cached user, every purchase shares one key.
        String key = "aw_sdk_sp_paid_" + (user == null ? "" : user.account);
        if (Kits.Empty.check(SPUtils.getValue(key))) {
            SPUtils.save(key, true);
            AdjustTracker.trackEvent(AdjustTracker.newPayEvent, params);
        }
    }

    /**
     * A rewarded ad was watched to the end.
     */
    public static void adReport() {
        eventReport(SDK_AD_REWARD, null);
        AdjustTracker.trackEvent(AdjustTracker.adRewardEvent, null);
    }

    public static void MaxAdRevenue(MaxAd ad) {
        // MAX revenue is reported in USD, together with the ad's network name and unit id.
        adRevenue(ad.getRevenue(), "USD", ad.getNetworkName(), "AppLovin MAX", ad.getAdUnitId());
    }

    public static void AdmobAdRevenue(AdapterResponseInfo info, AdValue adValue) {
        // AdMob values come in micros: 15000 micros become 0.015 in the given currency. Without
        // adapter info the network is reported as AdMob and the unit id is empty.
        adRevenue(adValue.getValueMicros() / 1000000.0, adValue.getCurrencyCode(),
                info == null ? "AdMob" : info.getAdSourceName(), "admob", "");
    }

    static void adRevenue(double revenue, String currency, String network, String platform, String unitId) {
        Map<String, Object> params = new HashMap<>();
        params.put("value", revenue);
        params.put("currency", currency);
        params.put("ad_network", network);
        params.put("ad_platform", platform);
        params.put("ad_unit_id", unitId);
        eventReport(Constants.EventKey.EVENT_REPORT_RENENUE, params);
        // Also adds the revenue to the TOTAL_ADS_REVENUE sum, with 0.01 as the reporting
        // threshold.
        RevenueReporter.reportRevenue(revenue, TOTAL_ADS_REVENUE, 0.01);
    }

    /**
     * Sends the event to every channel whose list names it; null values go as "".
     */
    public static void eventReport(String eventName, Map params) {
        Map<String, Object> map = new HashMap<>();
        if (params != null) {
            for (Object o : params.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                // Copied into a new map in which keys become strings and null values become "", so
                // the caller's map is only read and the channel SDKs receive no null values.
                map.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : e.getValue());
            }
        }
        // One try block covers all channels: an exception in one channel skips the channels after
        // it for this event and is only logged.
        try {
            if (named(Constants.AF_EVENTS, eventName)) {
                AppsFlyerReporter.reportEvent(eventName, map);
            }
            // Adjust is chosen by whether the event name is present in AdjustTracker's map, not by
            // a list in Constants.
            if (AdjustTracker.eventNameMap != null && AdjustTracker.eventNameMap.containsKey(eventName)) {
                AdjustTracker.trackEvent(eventName, map);
            }
            if (named(Constants.FIREBASE_EVENTS, eventName) && FirebaseInit.FIREBASE_ENABLE
                    && FirebaseInit.firebaseAnalytics != null) {
                FirebaseInit.firebaseAnalytics.logEvent(eventName, bundle(map));
            }
            if (named(Constants.FACEBOOK_EVENTS, eventName) && FacebookInit.appEventsLogger != null) {
                FacebookInit.appEventsLogger.logEvent(eventName, bundle(map));
            }
            if (named(Constants.SHUSHU_EVENTS, eventName)) {
                ThinkingDataTracker.track(eventName, map);
            }
        } catch (Exception e) {
            LogTool.e("eventReport " + eventName, e);
        }
    }

    static boolean named(List<String> events, String eventName) {
        // A null list turns the channel off; "1" anywhere in the list enables every event.
        return events != null && (events.contains("1") || events.contains(eventName));
    }

    static Bundle bundle(Map<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Numbers become doubles, so days 3 is sent as 3.0; everything else, booleans
            // included, is sent as its string.
            if (e.getValue() instanceof Number) {
                bundle.putDouble(e.getKey(), ((Number) e.getValue()).doubleValue());
            } else {
                bundle.putString(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return bundle;
    }

    static Map<String, Object> userParams(LoginResultBean.DataBean data) {
        Map<String, Object> params = new HashMap<>();
        // A missing account or login type becomes "", and a missing last_login is tolerated.
        params.put("account", data.account == null ? "" : data.account);
        params.put("login_type", data.last_login == null || data.last_login.login_type == null
                ? "" : data.last_login.login_type);
        return params;
    }
}
