// Stand-in for the Facebook Android SDK (com.facebook.share.model.SharePhotoContent).
package com.facebook.share.model;

/**
 * Photos to share.
 */
public final class SharePhotoContent extends ShareContent {
    SharePhotoContent() {
    }

    /** Builds photo content. */
    public static final class Builder {
        /**
         * The photo is dropped here; the real builder adds it.
         */
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
