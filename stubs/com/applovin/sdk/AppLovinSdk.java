// Stand-in for the AppLovin MAX SDK (com.applovin.sdk.AppLovinSdk): one instance per process that keeps the
// Context and settings it is given, answers initialize as complete and records a mediation debugger opening.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The MAX SDK entry point. The ad services are not rebuilt: initialize completes on the main looper.
 */
public final class AppLovinSdk {

    /** Called once initialize has completed. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk instance;

    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private boolean mediationDebuggerShown;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    /** Stand-in only: the Context given to getInstance, used by views made without one (MaxAdView). */
    public static synchronized Context sdkContext() {
        return instance == null ? null : instance.context;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, final SdkInitializationListener listener) {
        // Always reports success and ignores the key and configuration, where the SDK first sets
        // up with its servers and networks.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    /** Opens the mediation debugger (ad inspector); the stand-in records that it was opened. */
    public void showMediationDebugger() {
        // Only sets a flag, where the SDK opens its debugger screen.
        mediationDebuggerShown = true;
    }

    /** Stand-in only: whether showMediationDebugger has been called. */
    public boolean isMediationDebuggerShown() {
        return mediationDebuggerShown;
    }
}
