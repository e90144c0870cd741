// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkConfiguration): handed to the init listener.
package com.applovin.sdk;

/**
 * The configuration an initialized SDK reports; it keeps the initialization configuration it came from.
 */
public final class AppLovinSdkConfiguration {
    private final AppLovinSdkInitializationConfiguration initConfiguration;

    AppLovinSdkConfiguration(AppLovinSdkInitializationConfiguration initConfiguration) {
        this.initConfiguration = initConfiguration;
    }

    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initConfiguration;
    }
}
