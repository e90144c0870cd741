// Stand-in for the AIHelp customer-service kit (net.aihelp.utils.ResResolver): resources by name.
package net.aihelp.utils;

import android.content.Context;

/**
 * Finds the kit's resources by name in the app's package (the context given to AIHelpSupport.init).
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
