/*
 * Passed to MAX at initialization; apart from logging, its only effect is to set the static
 * AppLovinAdManager.initialized flag, which it never clears.
 */
package ads.applovin;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.zalnovio.sdk.util.LogTool;

/**
 * Told when the MAX SDK has initialized; from then on AppLovinAdManager may load ads.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        LogTool.d("AppLovin MAX初始化成功");
        AppLovinAdManager.initialized = true;
    }
}
