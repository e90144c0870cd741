// Stand-in for the GarriMex customer-service kit (net.garrimex.ui.webkit.GarriMexWebChromeClient): load progress.
package net.garrimex.ui.webkit;

import android.app.Fragment;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Moves the progress bar with the page load while the host page is attached.
 */
public class GarriMexWebChromeClient extends WebChromeClient {
    private final Fragment host;
    private final GarriMexWebProgress progress;

    public GarriMexWebChromeClient(Fragment host, GarriMexWebProgress progress) {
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
