// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareVideo).
package com.facebook.share.model;

import android.net.Uri;

/**
 * A video file on the device to share.
 */
public final class ShareVideo {
    private final Uri localUrl;

    ShareVideo(Uri localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return String.valueOf(localUrl);
    }

    /** Builds a video. */
    public static final class Builder {
        private Uri localUrl;

        public Builder setLocalUrl(Uri localUrl) {
            this.localUrl = localUrl;
            return this;
        }

        public ShareVideo build() {
            return new ShareVideo(localUrl);
        }
    }
}
