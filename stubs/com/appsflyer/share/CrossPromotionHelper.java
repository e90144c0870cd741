// Stand-in for the AppsFlyer SDK (com.appsflyer.share.CrossPromotionHelper): logs cross-promotion
// clicks and impressions as AppsFlyer events and opens the promoted app's store page, whose
// referrer carries the campaign and parameters.
package com.appsflyer.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

/**
 * Cross-promotion of another app.
 */
public final class CrossPromotionHelper {
    private CrossPromotionHelper() {
    }

    public static void logAndOpenStore(Context context, String appId, String campaign, Map<String, String> params) {
        Uri.Builder referrer = new Uri.Builder()
                .appendQueryParameter("pid", "af_cross_promotion")
                .appendQueryParameter("c", campaign)
                .appendQueryParameter("af_siteid", context.getPackageName());
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                referrer.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        // The store URL is built locally here, while the real helper first sends the click to
        // AppsFlyer's servers and opens the store from their redirect.
        String storeUrl = new Uri.Builder().scheme("https").authority("play.google.com")
                .path("store/apps/details").appendQueryParameter("id", appId)
                .appendQueryParameter("referrer", referrer.build().getEncodedQuery()).build().toString();
        Map<String, Object> values = values(appId, campaign, params);
        values.put("store_url", storeUrl);
        AppsFlyerLib.getInstance().logEvent(context, "af_cross_promotion_click", values, null);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void logCrossPromoteImpression(Context context, String appId, String campaign, Map<String, String> params) {
        AppsFlyerLib.getInstance().logEvent(context, "af_cross_promotion_impression", values(appId, campaign, params), null);
    }

    private static Map<String, Object> values(String appId, String campaign, Map<String, String> params) {
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            values.putAll(params);
        }
        values.put("af_promoted_app_id", appId);
        values.put("af_campaign", campaign);
        return values;
    }
}
