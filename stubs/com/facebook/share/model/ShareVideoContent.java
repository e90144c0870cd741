// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareVideoContent).
package com.facebook.share.model;

/**
 * A video to share.
 */
public final class ShareVideoContent extends ShareContent {
    private final ShareVideo video;

    ShareVideoContent(ShareVideo video) {
        this.video = video;
    }

    @Override
    public String toString() {
        return "video " + video;
    }

    /** Builds video content. */
    public static final class Builder {
        private ShareVideo video;

        public Builder setVideo(ShareVideo video) {
            this.video = video;
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent(video);
        }
    }
}
