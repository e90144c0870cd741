// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareLinkContent).
package com.facebook.share.model;

import android.net.Uri;

/**
 * A link to share.
 */
public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;

    ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    @Override
    public String toString() {
        return "link " + contentUrl;
    }

    /** Builds link content. */
    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
