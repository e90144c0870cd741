// Stand-in for the AIHelp customer-service kit (net.aihelp.ui.webkit.AIHelpWebChromeClient): load progress.
package net.aihelp.ui.webkit;

import android.app.Fragment;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the progress bar with the page load while the host page is attached.
 */
public class AIHelpWebChromeClient extends WebChromeClient {
    private final Fragment host;
    private final AIHelpWebProgress progress;

    public AIHelpWebChromeClient(Fragment host, AIHelpWebProgress progress) {
        this.host = host;
        this.progress = progress;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (host.isAdded()) {
            progress.setProgress(newProgress);
        }
    }
}
