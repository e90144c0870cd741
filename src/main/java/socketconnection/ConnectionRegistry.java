/*
 * Keeps TCP clients in a map keyed by "ip:port" and keeps the map in step when a client's address
 * changes.
 */
package socketconnection;

import com.zalnovio.sdk.bean.SocketAddress;

import socketconfig.SocketConfig;

import java.util.HashMap;

public final class ConnectionRegistry {

    public final HashMap<String, SocketClient> connections;

    public ConnectionRegistry() {
        connections = new HashMap<>();
        connections.clear();
    }

    public final TcpSocketClient register(SocketAddress addr, SocketConfig config) {
        TcpSocketClient connection = new TcpSocketClient(addr);
        connection.applyConfig(config);
        // On an address change, the client stored under the old key is disconnected, then the
        // entry moves to the new key, all under the map lock.
        connection.addressChangeListener = (client, oldAddr, newAddr) -> {
            synchronized (connections) {
                SocketClient prev = connections.get(addressKey(oldAddr));
                if (prev != null) prev.disconnectAsync(false);

                connections.remove(addressKey(oldAddr));
                connections.put(addressKey(newAddr), client);
            }
        };

        synchronized (connections) {
            // Registering the same address again replaces the earlier map entry without
            // disconnecting it.
            connections.put(addressKey(addr), connection);
            return connection;
        }
    }

    public static String addressKey(SocketAddress addr) {
        return addr.getIp() + ":" + addr.getPort();
    }
}
