// Stand-in for the AIHelp customer-service kit (net.aihelp.common.API): the kit's server addresses.
package net.aihelp.common;

/**
 * Server addresses, set from the domain given to AIHelpSupport.init.
 */
public class API {
    public static String BASE;
    public static String LOGIN;
}
