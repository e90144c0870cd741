// Stand-in for the GarriMex customer-service kit (net.garrimex.GarriMex): keeps the app's settings.
package net.garrimex;

import android.content.Context;

import net.garrimex.common.API;
import net.garrimex.common.CustomConfig;
import net.garrimex.utils.ResResolver;

/**
 * Entry point of the kit: keeps the context for resource look-ups, the app's key and id, and the API base.
 */
public class GarriMex {

    public static void init(Context context, String appKey, String domain, String appId) {
        ResResolver.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CustomConfig.InitSetting.appKey = appKey;
        CustomConfig.InitSetting.appId = appId;
        API.BASE = domain == null || domain.startsWith("http") ? domain : "https://" + domain;
        API.LOGIN = API.BASE + "/api/login";
    }
}
