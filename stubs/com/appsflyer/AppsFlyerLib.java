// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerLib): keeps its settings and the events
// logged, and on start hands the conversion data and deep link, computed from the install link
// (setInstallLink) and the launching activity's intent, to the registered listeners.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The AppsFlyer entry point, one instance per process.
 */
public final class AppsFlyerLib {
    private static final int NO_DEV_KEY = 41;
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    /** The link this install came through, if any (set by a run or a test). */
    private static String installLink;

    private String devKey;
    private String oneLinkId;
    private boolean debugLog;
    private boolean launched;
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;
    private final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    /** Sets the link the app was installed through; the first start reports it as deferred. */
    public static void setInstallLink(String link) {
        installLink = link;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    /**
     * Ignored here, where the SDK attaches this id to later sessions and events.
     */
    public void setCustomerUserId(String customerUserId) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
        this.oneLinkId = oneLinkId;
    }

    /** The OneLink template that invite links are built on. */
    public String getAppInviteOneLink() {
        return oneLinkId;
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        this.deepLinkListener = listener;
    }

    /**
     * Ignored here, where the SDK sends this push token for uninstall measurement.
     */
    public void updateServerUninstallToken(Context context, String token) {
    }

    /** This install's AppsFlyer id, made on first use and kept in the app's preferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new Random().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    /**
     * Starts the session: the conversion listener gets the install's attribution, the deep link
     * listener the activity's link (direct) or, on the first start, the install link (deferred).
     */
    public void start(Context context) {
        if (devKey == null || devKey.isEmpty()) {
            if (deepLinkListener != null) {
                deepLinkListener.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Error.DEVELOPER_ERROR));
            }
            return;
        }
        // Held in memory only, so every new process counts as a first launch, unlike the SDK,
        // which reports it only once after install.
        boolean firstLaunch = !launched;
        launched = true;
        if (conversionListener != null) {
            Map<String, Object> data = new HashMap<>();
            // Attribution comes from the install link's query, not from AppsFlyer's servers:
            // ?pid=x&c=y gives pid, c and Non-organic, and no link gives Organic.
            if (installLink != null) {
                data.putAll(linkParams(Uri.parse(installLink)));
            }
            data.put("af_status", installLink == null ? "Organic" : "Non-organic");
            data.put("is_first_launch", firstLaunch);
            conversionListener.onConversionDataSuccess(data);
        }
        if (deepLinkListener != null) {
            Uri direct = context instanceof Activity && ((Activity) context).getIntent() != null
                    ? ((Activity) context).getIntent().getData() : null;
            Uri link = direct != null ? direct : firstLaunch && installLink != null ? Uri.parse(installLink) : null;
            DeepLink deepLink = link == null ? null : new DeepLink(linkParams(link), direct == null);
            deepLinkListener.onDeepLinking(new DeepLinkResult(deepLink, null));
        }
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values,
                         AppsFlyerRequestListener listener) {
        if (devKey == null || devKey.isEmpty()) {
            if (listener != null) {
                listener.onError(NO_DEV_KEY, "No dev key: init was not called");
            }
            return;
        }
        // Kept in memory and answered at once, where the SDK sends it to AppsFlyer first.
        record(eventName, values);
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** The events logged so far (name and values), oldest first. */
    public List<Map.Entry<String, Map<String, Object>>> getLoggedEvents() {
        return events;
    }

    private void record(String eventName, Map<String, Object> values) {
        events.add(new AbstractMap.SimpleEntry<>(eventName,
                values == null ? new HashMap<>() : new HashMap<>(values)));
        if (debugLog) {
            Log.d("AppsFlyer", "event " + eventName + " " + values);
        }
    }

    private static Map<String, String> linkParams(Uri link) {
        Map<String, String> params = new HashMap<>();
        if (link.isHierarchical()) {
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
        }
        return params;
    }
}
