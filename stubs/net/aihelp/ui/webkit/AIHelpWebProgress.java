// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.AIHelpWebProgress): page load progress.
package net.aihelp.ui.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Progress bar shown while a page loads.
 */
public class AIHelpWebProgress extends ProgressBar {

    public AIHelpWebProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
