/*
 * Base class with empty callbacks for report-socket events, so a listener overrides only the ones
 * it needs. The dispatcher calls them on its dispatch thread, one event at a time, in queue order.
 */
package socket.adapter;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.bean.SocketReadData;

/**
 * Receiver of report-socket events from the ConnectionEventDispatcher; every callback does nothing
 * unless overridden.
 */
public abstract class SocketEventAdapter {

    /** The socket connected. */
    public void onConnected() {
    }

    /**
     * A connect attempt failed or the socket was closed. The flag is the event's: TRUE for a failed
     * connect, for a disconnect it says whether it came from an error.
     */
    public void onConnectResult(SocketAddress address, boolean isOnError) {
    }

    public void onNetworkChanged(boolean connected) {
    }

    /** A frame arrived from the server. */
    public void onMessage(SocketReadData data) {
    }
}
