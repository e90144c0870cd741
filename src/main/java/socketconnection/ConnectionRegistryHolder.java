/*
 * Holds the one registry instance shared across the process, created at class load.
 */
package socketconnection;

public abstract class ConnectionRegistryHolder {

    public static final ConnectionRegistry registry = new ConnectionRegistry();

}
