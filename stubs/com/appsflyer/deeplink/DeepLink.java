// Stand-in for the AppsFlyer SDK (com.appsflyer.deeplink.DeepLink): the parameters of a deep link
// and whether it came deferred (through the install) or direct.
package com.appsflyer.deeplink;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One deep link's values, read from its query parameters.
 */
public final class DeepLink {
    private final Map<String, String> values;
    private final boolean deferred;

    public DeepLink(Map<String, String> values, boolean deferred) {
        this.values = new HashMap<>(values);
        this.deferred = deferred;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    public String getDeepLinkValue() {
        return values.get("deep_link_value");
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        Map<String, Object> all = new HashMap<>(values);
        all.put("is_deferred", deferred);
        return new JSONObject(all).toString();
    }
}
