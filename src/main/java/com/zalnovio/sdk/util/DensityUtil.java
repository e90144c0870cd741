/*
 * Uses the app's resources once the SDK holds the Application, and the system's before that.
 */
package com.zalnovio.sdk.util;

import android.content.res.Resources;

import com.zalnovio.sdk.AwInSDK;

/**
 * Converts dp to pixels with the screen density.
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        Resources resources = AwInSDK.mApplication != null ? AwInSDK.mApplication.getResources() : Resources.getSystem();
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
