// Stand-in for the GarriMex customer-service kit (net.garrimex.utils.ResResolver): resources by name.
package net.garrimex.utils;

import android.content.Context;

/**
 * Finds the kit's resources by name in the app's package (the context given to GarriMex.init).
 */
public class ResResolver {
    public static Context context;

    private static int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(String name) {
        return getId(name, "layout");
    }

    public static int getViewId(String name) {
        return getId(name, "id");
    }

    public static String getString(String name) {
        return context.getString(getId(name, "string"));
    }
}
