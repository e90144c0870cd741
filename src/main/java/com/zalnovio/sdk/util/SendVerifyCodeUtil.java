/*
 * Runs a once-per-second countdown on one TextView through a Runnable that posts itself again to
 * MainLooper. The only shared state is the running tick, and it is only touched inside posted
 * code. A later send() therefore cancels the running countdown before starting its own. All view
 * changes happen on the looper, so send() may be called from any thread.
 */
package com.zalnovio.sdk.util;

import android.widget.TextView;

/**
 * A countdown on a TextView (e.g. "resend code"): the view is disabled and shows the seconds left,
 * then shows its final text and is enabled again. Runs on the main thread.
 */
public class SendVerifyCodeUtil {

    private final TextView textView;
    /**
     * The running countdown's Runnable, or null once it has finished. It is read and written only
     * inside code posted to MainLooper, so the cancel in send() always sees the current one.
     */
    private Runnable tick;

    public SendVerifyCodeUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * Counts down from seconds - 1 to 1, showing prefix + n + "s" (closed with ")" when prefix
     * ends with "("), then shows endText. A new call restarts the countdown.
     */
    public void send(String prefix, String endText, int seconds) {
        if (textView == null) {
            return;
        }
        // Example: prefix "Resend (" gives "Resend (59s)", and prefix "Wait " gives "Wait 59s".
        final String suffix = prefix.endsWith("(") ? "s)" : "s";
        MainLooper.getInstance().post(() -> {
            if (tick != null) {
                MainLooper.getInstance().removeCallbacks(tick);
            }
            // A one-element array is used because the anonymous Runnable cannot reassign a
            // captured local. run() decrements before showing, so seconds 60 first shows 59, and
            // seconds 1 or less goes straight to endText.
            final int[] left = {seconds};
            tick = new Runnable() {
                @Override
                public void run() {
                    left[0]--;
                    if (left[0] > 0) {
                        textView.setEnabled(false);
                        textView.setText(prefix + left[0] + suffix);
                        MainLooper.getInstance().postDelayed(this, 1000);
                    } else {
                        textView.setText(endText);
                        textView.setEnabled(true);
                        tick = null;
                    }
                }
            };
            // The first tick runs at once, not after a second, so the view is disabled and shows
            // seconds - 1 immediately.
            tick.run();
        });
    }
}
