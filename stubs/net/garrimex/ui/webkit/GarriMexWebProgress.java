// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.webkit.GarriMexWebProgress): page load progress.
package net.garrimex.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar shown while a page loads.
 */
public class GarriMexWebProgress extends ProgressBar {

    public GarriMexWebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
