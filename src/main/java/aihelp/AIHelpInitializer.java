/*
 * Holds one static helper that passes the config values to AIHelpSupport.init and logs the domain
 * and app id.
 */
package aihelp;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.LogTool;

import net.aihelp.init.AIHelpSupport;

/**
 * Sets up the AIHelp customer-service kit with the ai_help values of the SDK config.
 */
public abstract class AIHelpInitializer {

    /**
     * Hands the app key, domain and Android app id to the kit, with the kit's default settings.
     */
    public static void initAIHelpDefault(String appKey, String domain, String androidAppId) {
        // AwInSDK.mApplication must already be set when this runs.
        AIHelpSupport.init(AwInSDK.mApplication, appKey, domain, androidAppId);
        LogTool.d("AIHelp init: " + domain + ", " + androidAppId);
    }
}
