// Stand-in for the AIHelp customer-service kit (net.aihelp.utils.ListUtil): list helpers.
package net.aihelp.utils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
