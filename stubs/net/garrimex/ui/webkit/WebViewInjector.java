// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.webkit.WebViewInjector): the page-to-app bridge.
package net.garrimex.ui.webkit;

import android.app.Fragment;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import net.garrimex.ui.faq.BaseFaqFragment;

/**
 * Adds the JavaScript object "GarriMexBridge" to a WebView; its openQuestion(faqMainId) opens that
 * FAQ through the host page.
 */
public class WebViewInjector {
    private static final WebViewInjector INSTANCE = new WebViewInjector();
    private Fragment hostFragment;

    public static WebViewInjector getInstance() {
        return INSTANCE;
    }

    public WebViewInjector setHostFragment(Fragment fragment) {
        hostFragment = fragment;
        return this;
    }

    public void inject(GarriMexWebView webView, GarriMexWebViewClient client) {
        final Fragment host = hostFragment;
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void openQuestion(String faqMainId) {
                if (host instanceof BaseFaqFragment && host.getActivity() != null) {
                    BaseFaqFragment<?> page = (BaseFaqFragment<?>) host;
                    Bundle bundle = page.getMergedBundle();
                    bundle.putString("faq_main_id", faqMainId);
                    host.getActivity().runOnUiThread(() -> page.getFaqFlowListener().onIntentToQuestionContent(bundle, true));
                }
            }
        }, "GarriMexBridge");
    }
}
