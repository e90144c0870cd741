/*
 * Sends events to ThinkingData once SdkInitializer has enabled it. Because disabled starts true,
 * calls before a successful init only log. Empty params send an empty JSON object; otherwise the
 * map is converted through JSON text, and a JSONException is rethrown unchecked.
 */
package app.account2;

import cn.thinkingdata.analytics.TDAnalytics;

import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.LogTool;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ThinkingDataTracker {

    /**
     * Only disabled has an explicit initializer; initialized starts false.
     */
    public static boolean initialized, disabled = true;

    public static void track(String id, Map params) {
        if (disabled) {
            LogTool.d("上报失败，ThinkingData未启用或未导入TDAnalytics依赖库");
        } else if (Kits.Empty.check(params)) {
            TDAnalytics.track(id, new JSONObject());
        } else {
            try {
                TDAnalytics.track(id, new JSONObject(FastJsonUtils.toJson(params)));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
