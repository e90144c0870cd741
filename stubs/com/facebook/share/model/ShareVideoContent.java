// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareVideoContent).
package com.facebook.share.model;

/**
 * A video to share.
 */
public final class ShareVideoContent extends ShareContent {
    ShareVideoContent() {
    }

    /** Builds video content. */
    public static final class Builder {
        /**
         * The video is dropped here; the real builder keeps it.
         */
        public Builder setVideo(ShareVideo video) {
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent();
        }
    }
}
