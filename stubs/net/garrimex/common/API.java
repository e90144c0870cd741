// Stand-in for the GarriMex customer-service kit (net.garrimex.common.API): the kit's server addresses.
package net.garrimex.common;

/**
 * Server addresses, set from the domain given to GarriMex.init.
 */
public class API {
    public static String BASE;
    public static String LOGIN;
}
