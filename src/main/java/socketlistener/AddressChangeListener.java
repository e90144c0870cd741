/*
 * Callback with the client and both addresses, old first, for code that keys its own state by
 * address.
 */
package socketlistener;

import com.zalnovio.sdk.bean.SocketAddress;

import socketconnection.SocketClient;

/**
 * Told when a client switches to another server address (the reconnect policy's backup swap).
 */
public interface AddressChangeListener {
    void onAddressChanged(SocketClient client, SocketAddress oldAddress, SocketAddress newAddress);
}
