/*
 * Per-client event hub. Producers put ConnectionEvents on eventQueue, and the DispatchThread takes
 * them and calls dispatch. dispatch delivers each event to every watcher, then to the listener of
 * the client currently registered under address. The client is looked up for each event rather
 * than held, so the listener follows whichever client holds that address key.
 */
package socketdispatch;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.bean.SocketReadData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import socket.adapter.SocketEventAdapter;
import socketconnection.ConnectionRegistry;
import socketconnection.ConnectionRegistryHolder;
import socketconnection.SocketClient;

/**
 * Hands the events of one client, in order, to its watchers and to its config's listener,
 * on the DispatchThread.
 */
public final class ConnectionEventDispatcher {
    public final LinkedBlockingQueue<ConnectionEvent> eventQueue = new LinkedBlockingQueue<>();
    /**
     * Copy-on-write, so watchers can be added or removed while an event is being delivered.
     */
    public final List<SocketEventAdapter> watchers = new CopyOnWriteArrayList<>();
    public volatile boolean stopped;
    public DispatchThread dispatchThread;
    /** The client's address; it finds the client in the registry, also after a backup swap. */
    public volatile SocketAddress address;

    public ConnectionEventDispatcher(SocketAddress address) {
        this.address = address;
    }

    public void dispatch(ConnectionEvent event) {
        // A fresh list is built per event. The config listener is appended last, after the
        // watchers, and the watchers list itself is left unchanged.
        List<SocketEventAdapter> targets = new ArrayList<>(watchers);
        SocketClient client = ConnectionRegistryHolder.registry.connections.get(ConnectionRegistry.addressKey(address));
        if (client != null && client.config != null && client.config.listener != null) {
            targets.add(client.config.listener);
        }
        for (SocketEventAdapter target : targets) {
            // An unknown action reaches no callback.
            switch (event.action) {
                case "action_conn_success":
                    target.onConnected();
                    break;
                case "action_conn_fail":
                case "action_disconnection":
                    // A ClassCastException or null unboxing here ends delivery of this event to
                    // the remaining targets; DispatchThread logs it and goes on to the next event.
                    target.onConnectResult(address, (Boolean) event.arg);
                    break;
                case "action_read":
                    target.onMessage((SocketReadData) event.arg);
                    break;
            }
        }
    }
}
