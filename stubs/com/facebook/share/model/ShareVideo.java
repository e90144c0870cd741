// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareVideo).
package com.facebook.share.model;

import android.net.Uri;

/**
 * A video file on the device to share.
 */
public final class ShareVideo {
    ShareVideo() {
    }

    /** Builds a video. */
    public static final class Builder {
        /**
         * The URL is dropped here; the real builder keeps it.
         */
        public Builder setLocalUrl(Uri localUrl) {
            return this;
        }

        public ShareVideo build() {
            return new ShareVideo();
        }
    }
}
