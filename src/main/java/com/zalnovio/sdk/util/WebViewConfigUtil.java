/*
 * Applies one fixed set of WebSettings to a WebView: JavaScript and DOM storage on, the page
 * fitted to the view width, default caching and mixed content in compatibility mode. Text zoom is
 * pinned at 100%, so the system font size does not change page layout.
 */
package com.zalnovio.sdk.util;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Common settings for the SDK's WebView pages.
 */
public class WebViewConfigUtil {

    public static void setWebViewConfig(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setTextZoom(100);
    }
}
