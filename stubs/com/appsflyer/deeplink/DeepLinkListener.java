// Stand-in for the AppsFlyer SDK (com.appsflyer.deeplink.DeepLinkListener): receives the deep link
// result when AppsFlyerLib.start runs.
package com.appsflyer.deeplink;

/**
 * Registered through AppsFlyerLib.subscribeForDeepLink.
 */
public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult result);
}
