// Stand-in for the AppsFlyer SDK (com.appsflyer.AppsFlyerConversionListener): receives the
// install's conversion data when AppsFlyerLib.start runs.
package com.appsflyer;

import java.util.Map;

/**
 * Conversion and attribution callbacks registered through AppsFlyerLib.init.
 */
public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
