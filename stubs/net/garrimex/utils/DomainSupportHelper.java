// Stand-in for the GarriMex customer-service kit (net.garrimex.utils.DomainSupportHelper): links on the kit's domain.
package net.garrimex.utils;

import net.garrimex.common.API;

/**
 * Points root-relative links (src="/..", href="/..") of FAQ content at the kit's domain.
 */
public class DomainSupportHelper {

    public static String getAdjustedUrl(String content) {
        if (API.BASE == null || content == null) {
            return content;
        }
        return content.replace("src=\"/", "src=\"" + API.BASE + "/").replace("href=\"/", "href=\"" + API.BASE + "/");
    }
}
