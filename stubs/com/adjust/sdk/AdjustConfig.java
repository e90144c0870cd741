// Stand-in for the Adjust SDK v4 (com.adjust.sdk.AdjustConfig): the settings Adjust.onCreate
// starts with.
package com.adjust.sdk;

import android.content.Context;

/**
 * App token, environment and options for one Adjust start.
 */
public class AdjustConfig {
    public static final String ENVIRONMENT_PRODUCTION = "production";

    OnAttributionChangedListener attributionListener;
    LogLevel logLevel;
    boolean needsCost;
    double delayStart;

    /**
     * Context, token and environment are ignored; the real config checks them.
     */
    public AdjustConfig(Context context, String appToken, String environment) {
    }

    public void setFbAppId(String fbAppId) {
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.attributionListener = listener;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setNeedsCost(boolean needsCost) {
        this.needsCost = needsCost;
    }

    /**
     * Ignored here, unlike the real SDK.
     */
    public void setSendInBackground(boolean sendInBackground) {
    }

    /** Seconds the first session waits before it starts. */
    public void setDelayStart(double delayStart) {
        this.delayStart = delayStart;
    }
}
