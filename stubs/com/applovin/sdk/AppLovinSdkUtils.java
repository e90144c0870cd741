// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkUtils): dp to px and the Size type.
package com.applovin.sdk;

import android.content.Context;

/**
 * Small helpers of the MAX SDK.
 */
public final class AppLovinSdkUtils {

    private AppLovinSdkUtils() {
    }

    /** dp to px with the display density of the context: 50 dp at density 2.0 gives 100 px. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** A width and height in dp. */
    public static final class Size {
        private final int width;
        private final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
