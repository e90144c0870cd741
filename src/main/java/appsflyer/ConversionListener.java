/*
 * Receives AppsFlyer install-attribution callbacks; each callback logs its payload, and only a
 * successful conversion has further effects. On success it sets
 * AppsFlyerReporter.conversionReceived. When the data marks a cross-promotion link, it also stores
 * an app_cross-promotion event holding the full map and saves the link's sub-values under the key
 * DeepLinkHandler writes.
 */
package appsflyer;

import com.appsflyer.AppsFlyerConversionListener;
import com.zalnovio.sdk.bean.EventData;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import java.util.Map;

/**
 * AF转化监听
 */
public final class ConversionListener implements AppsFlyerConversionListener {
    @Override
    public final void onAppOpenAttribution(Map<String, String> map) {
        LogTool.d("AppsFlyer回调onAppOpenAttribution：" + FastJsonUtils.toJson(map));
    }

    @Override
    public final void onAttributionFailure(String error) {
        LogTool.d("AppsFlyer回调onAttributionFailure：" + error);
    }

    @Override
    public final void onConversionDataFail(String error) {
        LogTool.d("AppsFlyer回调onConversionDataFail：" + error);
    }

    @Override
    public final void onConversionDataSuccess(Map<String, Object> map) {
        LogTool.d("AppsFlyer回调onConversionDataSuccess：" + FastJsonUtils.toJson(map));
        AppsFlyerReporter.conversionReceived = true;
        // containsKey guards the get, so a map without deep_link_value skips the branch; the match
        // against Cross-promotion is case-sensitive.
        if (map.containsKey("deep_link_value") && map.get("deep_link_value").equals("Cross-promotion")) {
            EventData.EventsBean bean = new EventData.EventsBean();
            bean.event = "app_cross-promotion";
            // The whole conversion map, not a copy, becomes the event properties.
            bean.properties = map;
            SPUtils.saveEventData(bean);
            String sub1 = String.valueOf(map.get("deep_link_sub1"));
            String sub2 = String.valueOf(map.get("deep_link_sub2"));
            String sub4 = String.valueOf(map.get("deep_link_sub4"));
            String sub5 = String.valueOf(map.get("deep_link_sub5"));
            // Joins sub2, sub4 and sub1 in that order, for example "u1&app9&ch3". DeepLinkHandler
            // writes the same key in the same format, a missing value as "null".
            SPUtils.save("aw_sdk_sp_af_cross-promotion", sub2 + "&" + sub4 + "&" + sub1);
        }
    }
}
