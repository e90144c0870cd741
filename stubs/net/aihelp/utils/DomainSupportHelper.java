// Stand-in for the AIHelp customer-service kit (net.aihelp.utils.DomainSupportHelper): links on the kit's domain.
package net.aihelp.utils;

import net.aihelp.common.API;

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
