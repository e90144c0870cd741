/*
 * Sends analytics events and cross-promotion clicks to AppsFlyer, adding shared fields to each
 * custom event. reportEvent returns early when afDisabled is set. Otherwise it copies the caller's
 * data, adds user, device, version and channel fields, and hands the result to AppsFlyerLib with
 * an EventReportListener that logs or stores the outcome. reportCrossPromotion logs a store click
 * and an impression for another app with one set of sub-parameters. Both methods read
 * AwInSDK.mActivity, so it must be set before they run. conversionReceived is set by
 * ConversionListener.
 */
package appsflyer;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.share.CrossPromotionHelper;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.GameItem;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: AppsFlyerReporter
 * @Description: AppFlyer事件上报
 */
public abstract class AppsFlyerReporter {
    /**
     * 是否接受到转化回调
     */
    public static boolean conversionReceived;
    /**
     * 是否禁用AF
     */
    public static boolean afDisabled;
    /**
     * @Description: 事件上报
     * @MethodName: reportEvent
     * @Param: [eventName ,  data]
     * @Return: void
     */
    public static void reportEvent(String eventName, Map<String, Object> data) {
        if (AppsFlyerReporter.afDisabled) {
            LogTool.d("上报失败，AF未启用");
            return;
        }
        // Copies data so the added fields do not change the caller's map; the listener is still
        // given the original map.
        Map<String, Object> params = new HashMap<>(data);
        if (SPUtils.getUserInfo() != null) {
            params.put("af_customer_user_id", SPUtils.getUserInfo().account);
        }
        // Whole seconds since the epoch, from integer division: 1234567 ms becomes 1234.
        params.put("event_time", System.currentTimeMillis() / 1000);
        params.put("device_id", Constants.OAID);
        params.put("app_ver", Kits.Package.getVersionName());
        params.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);
        params.put("channel_id", Constants.CHANNEL_ID);
        AppsFlyerLib.getInstance().logEvent(AwInSDK.mActivity.getApplicationContext(), eventName,
                params, new EventReportListener(eventName, data));
    }

    /**
     * @param gameItem
     * @return void
     * @description 交叉
     */
    public static void reportCrossPromotion(GameItem gameItem) {
        String channel = gameItem.cp_channel_id;
        Map<String, String> params = new HashMap<>();
        params.put("af_sub1", gameItem.cp_channel_id);
        if (SPUtils.getUserInfo() != null) {
            params.put("af_sub2", SPUtils.getUserInfo().account);
        }
        params.put("af_sub3", gameItem.cp_app_id+"test");
        params.put("af_sub4", Constants.CHANNEL_ID);
        // logAndOpenStore records the click and opens the store page for cp_app_id; the impression
        // is then logged with the same channel and params.
        CrossPromotionHelper.logAndOpenStore(AwInSDK.mActivity, gameItem.cp_app_id, channel, params);

        CrossPromotionHelper.logCrossPromoteImpression(AwInSDK.mActivity,
                gameItem.cp_app_id,
                channel,
                params
        );
    }
}
