// Stand-in for the AppsFlyer ad revenue connector (com.appsflyer.adrevenue.AppsFlyerAdRevenue):
// initialised once per process with the application.
package com.appsflyer.adrevenue;

import android.app.Application;

/**
 * The ad revenue connector; a second initialize is refused.
 */
public final class AppsFlyerAdRevenue {
    private static AppsFlyerAdRevenue instance;

    private AppsFlyerAdRevenue() {
    }

    public static synchronized void initialize(AppsFlyerAdRevenue adRevenue) {
        if (instance != null) {
            throw new IllegalStateException("AppsFlyerAdRevenue is already initialized");
        }
        instance = adRevenue;
    }

    /**
     * Builds the connector for an application.
     */
    public static final class Builder {
        /**
         * The application is ignored here, unlike the real builder, which keeps it for the
         * connector.
         */
        public Builder(Application application) {
        }

        public AppsFlyerAdRevenue build() {
            return new AppsFlyerAdRevenue();
        }
    }
}
