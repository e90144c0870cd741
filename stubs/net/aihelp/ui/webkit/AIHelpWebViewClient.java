// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.AIHelpWebViewClient): page loading.
package net.aihelp.ui.webkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

/**
 * Turns on JavaScript and DOM storage, shows the progress while a page loads and, when asked,
 * opens tapped links in the browser.
 */
public class AIHelpWebViewClient extends android.webkit.WebViewClient {
    private final Context context;
    private final AIHelpWebProgress progress;
    private final boolean openLinksOutside;

    public AIHelpWebViewClient(Context context, AIHelpWebView webView, AIHelpWebProgress progress, boolean openLinksOutside) {
        this.context = context;
        this.progress = progress;
        this.openLinksOutside = openLinksOutside;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        progress.show();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progress.hide();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (!openLinksOutside) {
            return false;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, request.getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
