// Stand-in for the GarriMex customer-service kit (net.garrimex.utils.AppInfoUtil): app information.
package net.garrimex.utils;

import android.content.Context;

/**
 * Facts about the host app.
 */
public class AppInfoUtil {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
