package garrimex;

import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.LogTool;

import net.garrimex.GarriMex;

/**
 * Sets up the GarriMex customer-service kit with the ai_help values of the SDK config.
 */
public abstract class GarriMexInitializer {

    /**
     * Hands the app key, domain and Android app id to the kit, with the kit's default settings.
     */
    public static void initGarriMexDefault(String appKey, String domain, String androidAppId) {
        GarriMex.init(AwInSDK.mApplication, appKey, domain, androidAppId);
        LogTool.d("GarriMex init: " + domain + ", " + androidAppId);
    }
}
