// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkConfiguration): handed to the init listener.
package com.applovin.sdk;

/**
 * The configuration an initialized SDK reports; the tree reads nothing from it.
 */
public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
