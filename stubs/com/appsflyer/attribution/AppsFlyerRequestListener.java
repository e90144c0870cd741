// Stand-in for the AppsFlyer SDK (com.appsflyer.attribution.AppsFlyerRequestListener): tells
// whether a logged event was accepted.
package com.appsflyer.attribution;

/**
 * Result of one AppsFlyerLib.logEvent call.
 */
public interface AppsFlyerRequestListener {
    void onSuccess();

    void onError(int code, String description);
}
