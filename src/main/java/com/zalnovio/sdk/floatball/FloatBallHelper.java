/*
 * Keeps one overlay per activity, holding a ball button and a hidden panel with a WebView. init
 * takes the page link from the config list and calls showFloatBall. Every view change is posted to
 * the main looper, so callers may be on any thread. The views are built on the first show and
 * rebuilt when the SDK's current activity changes. Tapping the ball or the close view toggles the
 * panel, and the page is loaded only on the first open.
 */
package com.zalnovio.sdk.floatball;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.Constants;
import com.zalnovio.sdk.bean.SdkConfigBean;
import com.zalnovio.sdk.util.ContextUtil;
import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.MainLooper;
import com.zalnovio.sdk.util.ResourceUtil;
import com.zalnovio.sdk.util.WebViewConfigUtil;

import app.account2.JsBridge;

/**
 * The floating ball: a small button over the game's activity (layout aw_floating_view_horizontal).
 * A tap opens or closes a panel with the SDK's web page, the config link keyed "FloatBall", whose
 * scripts reach JsBridge as "awsdk". Without that link no ball is shown.
 */
public final class FloatBallHelper {

    /**
     * Set by the page (JsBridge.closeFloatBall); while true the ball stays hidden.
     */
    public static volatile boolean isClose;

    /**
     * Singleton created eagerly; the cached views below are shared by every caller through get().
     */
    private static final FloatBallHelper INSTANCE = new FloatBallHelper();

    /**
     * Null until init finds a matching link; while it is empty, showFloatBall does nothing.
     */
    private String url;
    private View root;
    private View ball;
    private View panel;
    private WebView webView;

    public static FloatBallHelper get() {
        return INSTANCE;
    }

    /**
     * Reads the page link from the config and shows the ball.
     */
    public void init() {
        if (Constants.LINK_DATA_LIST != null) {
            // There is no break, so when several links carry the key, the last one wins.
            for (SdkConfigBean.DataBean.LinkBean link : Constants.LINK_DATA_LIST) {
                if ("FloatBall".equals(link.key)) {
                    url = link.url;
                }
            }
        }
        showFloatBall();
    }

    public void showFloatBall() {
        MainLooper.getInstance().post(() -> {
            Activity activity = AwInSDK.mActivity;
            // Checked on every show, so setting isClose or having a destroyed activity suppresses
            // the ball without tearing down the views.
            if (isClose || Kits.Empty.check(url) || ContextUtil.isDestroy(activity)) {
                return;
            }
            // The views belong to one activity. A new AwInSDK.mActivity gets a freshly inflated
            // overlay, while the old root stays attached to the old activity.
            if (root == null || root.getContext() != activity) {
                root = activity.getLayoutInflater().inflate(ResourceUtil.getLayoutId(activity, "aw_floating_view_horizontal"), null);
                // Added over the game's content at full size, so the layout itself has to position
                // the ball.
                activity.addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                ball = root.findViewById(ResourceUtil.getId(activity, "float_ball"));
                panel = root.findViewById(ResourceUtil.getId(activity, "rl_content"));
                webView = root.findViewById(ResourceUtil.getId(activity, "web_game_view"));
                WebViewConfigUtil.setWebViewConfig(webView);
                webView.setWebViewClient(new WebViewClient());
                // The bridge is bound to the activity that built this overlay; page scripts reach
                // it as window.awsdk.
                webView.addJavascriptInterface(new JsBridge(activity), "awsdk");
                ball.setOnClickListener(v -> togglePanel());
                root.findViewById(ResourceUtil.getId(activity, "close_view")).setOnClickListener(v -> togglePanel());
            }
            ball.setVisibility(View.VISIBLE);
        });
    }

    public void hideFloatBall() {
        MainLooper.getInstance().post(() -> {
            // root, ball and panel are assigned together, so a non-null root means the others
            // exist; before the first show this does nothing.
            if (root != null) {
                ball.setVisibility(View.GONE);
                panel.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reloads the page, e.g. after a bind changed what it shows.
     */
    public void webViewReLoad() {
        MainLooper.getInstance().post(() -> {
            // There is nothing to reload until the first show has built the WebView.
            if (webView != null) {
                webView.reload();
            }
        });
    }

    private void togglePanel() {
        // Reads the panel's current state, so the same handler both opens and closes it.
        boolean open = panel.getVisibility() != View.VISIBLE;
        // getUrl stays null until a page has been loaded, so the page is fetched on the first open
        // only and kept across later toggles.
        if (open && webView.getUrl() == null) {
            webView.loadUrl(url);
        }
        panel.setVisibility(open ? View.VISIBLE : View.GONE);
    }
}
