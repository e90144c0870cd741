// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdkInitializationConfiguration): SDK key and
// mediation provider, built by its Builder.
package com.applovin.sdk;

/**
 * What AppLovinSdk.initialize starts with; the stand-in reads nothing from it.
 */
public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey) {
        // The key and provider are dropped, where the SDK keeps both for initialize.
        return new Builder();
    }

    /** Takes the key and provider. */
    public static final class Builder {
        private Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
