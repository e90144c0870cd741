/*
 * Base for watchers that add themselves to a socket client's dispatcher watcher list and remove
 * themselves again.
 */
package app.socket;

import socket.adapter.SocketEventAdapter;

import socketconnection.SocketClient;

import socketdispatch.ConnectionEventDispatcher;

public abstract class SocketWatcher extends SocketEventAdapter {
    public SocketClient client;
    public boolean detached;

    public synchronized void attach(SocketClient client) {
        // detached starts false, so even a first attach calls detach, which does nothing while
        // client is null.
        if (!detached) {
            detach();
        }
        detached = false;
        this.client = client;
        ConnectionEventDispatcher dispatcher = client.dispatcher;
        if (!dispatcher.watchers.contains(this)) {
            dispatcher.watchers.add(this);
        }
    }

    public final synchronized void detach() {
        detached = true;
        if (null != client) {
            client.dispatcher.watchers.remove(this);
        }
    }
}
