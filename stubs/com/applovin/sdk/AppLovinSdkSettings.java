// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkSettings).
package com.applovin.sdk;

/**
 * Settings of the AppLovinSdk instance; the stand-in does no logging, so it has no use for the flag.
 */
public final class AppLovinSdkSettings {
    public void setVerboseLogging(boolean enabled) {
    }
}
