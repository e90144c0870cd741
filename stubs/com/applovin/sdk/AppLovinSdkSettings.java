// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkSettings): keeps the settings it is given.
package com.applovin.sdk;

/**
 * Settings of the AppLovinSdk instance.
 */
public final class AppLovinSdkSettings {
    private boolean verboseLogging;

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public boolean isVerboseLoggingEnabled() {
        return verboseLogging;
    }
}
