// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.AIHelpWebView): the kit's WebView.
package net.aihelp.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows FAQ content.
 */
public class AIHelpWebView extends WebView {

    public AIHelpWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
