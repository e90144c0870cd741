/*
 * Forwards app events to the Adjust SDK and captures install attribution once per install. init
 * builds the Adjust config from a token, and trackEvent renames events through eventNameMap and
 * attaches either revenue or callback parameters. When no attribution is stored yet, a change
 * listener and a polling timer both feed handleAttribution, which stops the timer, persists the
 * data through SPUtils and reports it. On later launches init re-reports the stored copy instead.
 * The event-name fields must be set before init, which tracks bootstrapEvent as its last step.
 */
package app.account2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.AdjustData;
import com.zalnovio.sdk.util.AppExecutors;
import com.zalnovio.sdk.util.DeviceUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import ads.report.SdkApiRequests;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class AdjustTracker {

    /**
     * Set once init passes its checks; trackEvent refuses to send anything while it is false.
     */
    public static boolean initialized;
    /**
     * Guards handleAttribution so attribution is saved and reported at most once per process, even
     * if both the listener and the timer deliver it.
     */
    public static boolean attributionSaved;

    /**
     * Polling task created by init only when nothing is stored; handleAttribution cancels and
     * clears it on the first non-null attribution.
     */
    public static volatile ScheduledFuture attributionTimer;
    /**
     * Maps configured event ids to the names actually sent; SdkInitializer replaces the whole map
     * with the config's adjust.dc.
     */
    public static volatile HashMap eventNameMap = new HashMap<>();

    /**
     * Event ids filled in from the server config by SdkInitializer before init runs; chargeOkEvent
     * and newPayEvent select the revenue branch of trackEvent.
     */
    public static String bootstrapEvent;
    public static String regEvent;
    public static String loginEvent;
    public static String chargePageEvent;
    public static String chargeOkEvent;
    public static String newPayEvent;
    public static String adRewardEvent;
    /**
     * Set when the library is absent or the token is empty, and cleared by a successful init.
     */
    public static boolean disabled;

    public static void init(String token) {
        boolean isImport = Kits.isLibraryImported("com.adjust.sdk.AdjustConfig");
        LogTool.d("Adjust--isImport--" + isImport);
        if (!isImport) {
            disabled = true;
            LogTool.d("未导入Adjust依赖库");
            return;
        }
        // A second call returns here before touching the config, so the token and listeners from
        // the first call stay in effect.
        if (initialized) {
            return;
        }
        if (Kits.Empty.check(token)) {
            disabled = true;
            return;
        }
        initialized = true;
        String localAdjustData = SPUtils.getAdjustData();
        LogTool.d("本地Adjust数据：" + localAdjustData);
        disabled = false;
        AdjustConfig config = new AdjustConfig(AwInSDK.mApplication, token, AdjustConfig.ENVIRONMENT_PRODUCTION);
        String fbAppId = Kits.Package.getAppMetaData("com.facebook.sdk.ApplicationId");
        if (!Kits.Empty.check(fbAppId)) {
            config.setFbAppId(fbAppId);
        }
        // Stored data means attribution was captured on an earlier launch: it is re-reported and
        // no listener or timer is set up.
        if (!Kits.Empty.check(localAdjustData)) {
            AdjustData savedData = FastJsonUtils.toObj(localAdjustData, AdjustData.class);
            SdkApiRequests.reportAdjustData(savedData);
        } else {
            config.setOnAttributionChangedListener(attribution -> {
                LogTool.w("Adjust回调Attribution：" + FastJsonUtils.toJson(attribution));
                handleAttribution(attribution);
            });
            // Fallback poll: first check after 4 seconds, then every 15 seconds until
            // handleAttribution cancels it; a null attribution leaves it running.
            attributionTimer = AppExecutors.getInstance().scheduledExecutor().scheduleWithFixedDelay(() -> {
                AdjustAttribution attribution = Adjust.getAttribution();
                LogTool.w("延迟获取Attribution：" + FastJsonUtils.toJson(attribution));
                handleAttribution(attribution);
            }, 4L, 15L, TimeUnit.SECONDS);
        }
        config.setLogLevel(LogLevel.VERBOSE);
        config.setNeedsCost(true);
        config.setSendInBackground(true);
        config.setDelayStart(4);
        Adjust.onCreate(config);
        // Called directly because the lifecycle callbacks registered below only see activity
        // events that happen after registration.
        Adjust.onResume();
        Adjust.setEnabled(true);
        AwInSDK.mApplication.registerActivityLifecycleCallbacks(new AdjustLifecycleCallbacks());
        Adjust.addSessionCallbackParameter("oaid", Constants.OAID);
        Adjust.addSessionPartnerParameter("oaid", Constants.OAID);
        // bootstrapEvent comes from the server config; if it is empty, trackEvent just logs and
        // returns.
        trackEvent(bootstrapEvent, null);
    }

    public static void trackEvent(String id, Map params) {
        if (!initialized) {
            LogTool.e("Adjust 未初始化!");
            return;
        }
        if (disabled) {
            LogTool.e("Adjust未启用");
            return;
        }
        if (Kits.Empty.check(id)) {
            LogTool.e("eventName is null!");
            return;
        }
        // The lookup uses the incoming id; the revenue check below compares the mapped name
        // against newPayEvent and chargeOkEvent.
        if (!Kits.Empty.check(eventNameMap)) {
            String mappedName = (String) eventNameMap.get(id);
            if (!Kits.Empty.check(mappedName)) {
                id = mappedName;
            }
        }
        AdjustEvent event = new AdjustEvent(id);
        if (Kits.Empty.check(params)) {
            LogTool.e("adjust上报成功" + "-------->" + "eventName:" + id + "--- paramMap is null");
            Adjust.trackEvent(event);
            return;
        }
        String price = "", unit = "";
        double revenue = 0;
        Iterator iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // For payment events only amount and amount_unit are used and other entries are
            // dropped; for any other event each entry becomes a string callback parameter.
            // Example: {amount: "4.99", amount_unit: "USD"} sets revenue 4.99 USD once both keys
            // have been seen, in either order.
            if (id.equals(newPayEvent) || id.equals(chargeOkEvent)) {
                String key = (String) entry.getKey();
                if (key.equals("amount")) {
                    price = entry.getValue().toString();
                }
                if (key.equals("amount_unit")) {
                    unit = entry.getValue().toString();
                }
                if (Kits.Empty.check(price) || Kits.Empty.check(unit)) {
                    continue;
                }
                // If the amount does not parse, revenue keeps its previous value, 0 on the first
                // pass, and is still set with the unit.
                try {
                    revenue = Double.parseDouble(price);
                } catch (Exception e) {
                }
                event.setRevenue(revenue, unit);
            } else {
                event.addCallbackParameter((String) entry.getKey(), entry.getValue().toString());
            }
        }
        LogTool.e("adjust上报成功" + "-------->" + "eventName:" + id + "---->" + FastJsonUtils.toJson(event));
        Adjust.trackEvent(event);
    }

    /**
     * Synchronized because the listener and the scheduled executor may call it on different
     * threads. A null attribution returns before the timer is cancelled, so polling continues.
     */
    public static synchronized void handleAttribution(AdjustAttribution attribution) {
        if (attribution == null) {
            return;
        }
        if (attributionTimer != null) {
            attributionTimer.cancel(true);
            attributionTimer = null;
        }
        if (Kits.Empty.check(SPUtils.getAdjustData()) && !attributionSaved) {
            attributionSaved = true;
            LogTool.d(FastJsonUtils.toJson(attribution));
            AdjustData adjust = new AdjustData();
            // adid holds the device OAID; the Adjust device id goes into ad_id.
            adjust.adid = Constants.OAID;
            adjust.package_name = DeviceUtil.getPackageName();
            adjust.tracker_token = attribution.trackerToken;
            adjust.tracker_name = attribution.trackerName;
            adjust.network = attribution.network;
            adjust.campaign = attribution.campaign;
            adjust.ad_group = attribution.adgroup;
            adjust.creative = attribution.creative;
            adjust.click_label = attribution.clickLabel;
            adjust.ad_id = attribution.adid;
            adjust.cost_type = attribution.costType;
            adjust.cost_amount = attribution.costAmount;
            adjust.cost_currency = attribution.costCurrency;
            // Persisting before reporting lets the next launch's init take the stored-data path.
            SPUtils.setAdjustData(FastJsonUtils.toJson(adjust));
            SdkApiRequests.reportAdjustData(adjust);
        }
    }
}
