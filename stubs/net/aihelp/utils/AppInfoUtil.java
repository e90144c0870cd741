// Stand-in for the AIHelp customer-service kit (net.aihelp.utils.AppInfoUtil): app information.
package net.aihelp.utils;

import android.content.Context;

/**
 * Facts about the host app.
 */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
