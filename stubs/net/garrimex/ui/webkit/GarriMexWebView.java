// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.webkit.GarriMexWebView): the kit's WebView.
package net.garrimex.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that shows FAQ content.
 */
public class GarriMexWebView extends WebView {

    public GarriMexWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
