// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.WebViewInjector): the page-to-app bridge.
package net.aihelp.ui.webkit;

import android.app.Fragment;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import net.aihelp.ui.faq.BaseFaqFragment;

/**
 * Adds the JavaScript object "AIHelpBridge" to a WebView; its openQuestion(faqMainId) opens that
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

    public void inject(AIHelpWebView webView, AIHelpWebViewClient client) {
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
        }, "AIHelpBridge");
    }
}
