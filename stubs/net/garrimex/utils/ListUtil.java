// Stand-in for the GarriMex customer-service kit (net.garrimex.utils.ListUtil): list helpers.
package net.garrimex.utils;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtil {

    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
