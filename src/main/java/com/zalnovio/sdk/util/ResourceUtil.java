/*
 * Resolves resource ids by name and type through Resources.getIdentifier, in the context's own
 * package, so names must match what the host app packaged. A null context falls back to the SDK's
 * Application. With no context at all, with a null name, or for a name that does not exist, the id
 * is 0.
 */
package com.zalnovio.sdk.util;

import android.content.Context;

import com.zalnovio.sdk.AwInSDK;

/**
 * Looks up the SDK's resources by name in the host app's package.
 */
public class ResourceUtil {

    private static int getIdentifier(Context context, String name, String type) {
        if (context == null) {
            context = AwInSDK.mApplication;
        }
        if (context == null || name == null) {
            return 0;
        }
        // 0 is the not-found value that getString and isIntegerResourceExist test for.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getStringId(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getAnimId(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    /**
     * The text of string resource name, or "" when it does not exist.
     */
    public static String getString(String name) {
        int id = getIdentifier(null, name, "string");
        // The zero check also covers a missing Application, because getIdentifier returns 0 before
        // mApplication is touched here.
        return id == 0 ? "" : AwInSDK.mApplication.getString(id);
    }

    public static boolean isIntegerResourceExist(Context context, String name) {
        // Tests only that the name exists; the value is not read.
        return getIdentifier(context, name, "integer") != 0;
    }
}
