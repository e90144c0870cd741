/*
 * Map holding a deep-link id and URL under fbDeepId and fbDeepUrl, used as event properties.
 */
package app.account2;

import java.util.HashMap;

public final class DeepLinkParams extends HashMap {
    public DeepLinkParams(String id,String url) {
        put("fbDeepId",id);
        put("fbDeepUrl",url);
    }
}
