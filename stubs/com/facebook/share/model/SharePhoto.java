// Stand-in for the Facebook Android SDK (com.facebook.share.model.SharePhoto).
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A photo to share, given as a bitmap or an image URL.
 */
public final class SharePhoto {
    SharePhoto() {
    }

    /** Builds a photo. */
    public static final class Builder {
        /**
         * The bitmap is dropped here, and so is the image URL below; the real builder keeps both.
         */
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
