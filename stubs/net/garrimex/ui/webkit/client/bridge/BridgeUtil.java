// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.webkit.client.bridge.BridgeUtil): bridge helpers.
package net.garrimex.ui.webkit.client.bridge;

import net.garrimex.ui.webkit.GarriMexWebView;

/**
 * Helpers around the pages shown in the kit's WebView.
 */
public class BridgeUtil {

    /** Clears what the shown page kept in localStorage. */
    public static void clearLocalStorage(GarriMexWebView webView) {
        if (webView != null) {
            webView.evaluateJavascript("window.localStorage.clear();", null);
        }
    }
}
