// Stand-in for the AIHelp customer-service kit (net.aihelp.init.AIHelpSupport): keeps the app's settings.
package net.aihelp.init;

import android.content.Context;

import net.aihelp.common.API;
import net.aihelp.common.CustomConfig;
import net.aihelp.utils.ResResolver;

/**
 * Entry point of the kit: keeps the context for resource look-ups, the app's key and id, and the API base.
 */
public class AIHelpSupport {

    public static void init(Context context, String appKey, String domain, String appId) {
        ResResolver.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        CustomConfig.InitSetting.appKey = appKey;
        CustomConfig.InitSetting.appId = appId;
        API.BASE = domain == null || domain.startsWith("http") ? domain : "https://" + domain;
        API.LOGIN = API.BASE + "/api/login";
    }
}
