/*
 * Wraps a deep link as an event-properties map, holding its text under msg.
 */
package appsflyer;

import com.appsflyer.deeplink.DeepLink;

import java.util.HashMap;

/**
 * af深链接参数
 */
public final class DeepLinkParams extends HashMap<String, Object> {
    public DeepLinkParams(DeepLink deepLink) {
        put("msg", deepLink.toString());
    }
}
