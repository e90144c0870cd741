// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.client.bridge.BridgeUtil): bridge helpers.
package net.aihelp.ui.webkit.client.bridge;

import net.aihelp.ui.webkit.AIHelpWebView;

/**
 * Helpers around the pages shown in the kit's WebView.
 */
public class BridgeUtil {

    /** Clears what the shown page kept in localStorage. */
    public static void clearLocalStorage(AIHelpWebView webView) {
        if (webView != null) {
            webView.evaluateJavascript("window.localStorage.clear();", null);
        }
    }
}
