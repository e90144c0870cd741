// Stand-in for the AppsFlyer SDK (com.appsflyer.share.LinkGenerator): builds a OneLink URL from the
// template set with AppsFlyerLib.setAppInviteOneLink and the parameters added here.
package com.appsflyer.share;

import android.content.Context;
import android.net.Uri;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a link's parameters and turns them into a URL.
 */
public class LinkGenerator {
    private final Map<String, String> baseParams = new LinkedHashMap<>();
    private final Map<String, String> userParams = new LinkedHashMap<>();

    LinkGenerator(String mediaSource, String referrerUid) {
        baseParams.put("pid", mediaSource);
        baseParams.put("af_referrer_uid", referrerUid);
    }

    public LinkGenerator addParameter(String key, String value) {
        userParams.put(key, value);
        return this;
    }

    public Map<String, String> getUserParams() {
        return userParams;
    }

    /** Answers the link, or an error when no OneLink template was set. */
    public void generateLink(Context context, ResponseListener listener) {
        String template = AppsFlyerLib.getInstance().getAppInviteOneLink();
        if (template == null || template.isEmpty()) {
            listener.onResponseError("No OneLink template set");
            return;
        }
        Map<String, String> params = new LinkedHashMap<>(baseParams);
        params.putAll(userParams);
        // The long link is built locally and answered at once here, while the real generator asks
        // AppsFlyer's server for a short link and answers later.
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("app.onelink.me").appendPath(template);
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        listener.onResponse(builder.build().toString());
    }

    /**
     * Receives the generated link.
     */
    public interface ResponseListener {
        void onResponse(String link);

        void onResponseError(String error);
    }
}
