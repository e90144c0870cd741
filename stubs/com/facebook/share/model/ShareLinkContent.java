// Stand-in for the Facebook Android SDK (com.facebook.share.model.ShareLinkContent).
package com.facebook.share.model;

import android.net.Uri;

/**
 * A link to share.
 */
public final class ShareLinkContent extends ShareContent {
    ShareLinkContent() {
    }

    /** Builds link content. */
    public static final class Builder {
        /**
         * The URL is dropped here; the real builder keeps it.
         */
        public Builder setContentUrl(Uri contentUrl) {
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent();
        }
    }
}
