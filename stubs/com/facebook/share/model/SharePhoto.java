// Stand-in for the Facebook Android SDK (com.facebook.share.model.SharePhoto).
package com.facebook.share.model;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A photo to share, given as a bitmap or an image URL.
 */
public final class SharePhoto {
    private final Bitmap bitmap;
    private final Uri imageUrl;

    SharePhoto(Bitmap bitmap, Uri imageUrl) {
        this.bitmap = bitmap;
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        if (imageUrl != null) return imageUrl.toString();
        return bitmap == null ? "no image" : "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    /** Builds a photo. */
    public static final class Builder {
        private Bitmap bitmap;
        private Uri imageUrl;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(bitmap, imageUrl);
        }
    }
}
