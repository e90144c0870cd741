// Stand-in for the AppsFlyer SDK (com.appsflyer.share.ShareInviteHelper): starts invite links that
// name this install as the referrer, and logs sent invites as AppsFlyer events.
package com.appsflyer.share;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * User invite helpers.
 */
public final class ShareInviteHelper {
    private ShareInviteHelper() {
    }

    public static LinkGenerator generateInviteUrl(Context context) {
        return new LinkGenerator("af_app_invites", AppsFlyerLib.getInstance().getAppsFlyerUID(context));
    }

    /** Logs an "af_invite" event with the channel and the given values. */
    public static void logInvite(Context context, String channel, Map<String, String> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        values.put("af_channel", channel);
        AppsFlyerLib.getInstance().logEvent(context, "af_invite", values, null);
    }
}
