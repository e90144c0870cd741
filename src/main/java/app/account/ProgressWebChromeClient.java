/*
 * Drives a web page's loading UI. The progress bar tracks load progress, and at 100 the web view
 * is revealed and the shared progress dialog is closed. Page titles are copied into the title
 * view.
 */
package app.account;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnovio.sdk.util.Kits;
import com.zalnovio.sdk.util.ProgressDialogUtil;

public final class ProgressWebChromeClient extends WebChromeClient {

    public final ProgressBar progressBar;
    public final WebView webView;
    public final TextView titleText;

    public ProgressWebChromeClient(ProgressBar progressBar, WebView webView, TextView titleText) {
        this.progressBar = progressBar;
        this.webView = webView;
        this.titleText = titleText;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        View progressView = this.progressBar;
        // Without a progress bar none of this runs, including revealing the web view at 100.
        if (progressView != null) {
            progressView.setVisibility(newProgress == 100 ? View.INVISIBLE : View.VISIBLE);
            this.progressBar.setProgress(newProgress);
            if (newProgress == 100) {
                webView.setVisibility(View.VISIBLE);
                ProgressDialogUtil.getInstance().close();
            }
        }

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Titles that Kits.Empty.check treats as empty keep the previous title text.
        if (!Kits.Empty.check(title)) {
            this.titleText.setText(title);
        }

    }
}
