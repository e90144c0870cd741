/*
 * Shared by the reader thread, which calls onAck, and the ack task, which expires entries, so
 * pendingMessages is a concurrent map keyed by msgId text. Both sides remove by key, and only the
 * side whose remove returns the message acts on it. An ack and a timeout therefore never both
 * handle the same entry.
 */
package socketdispatch;

import com.zalnovio.sdk.util.SPUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.ExecutorService;

import socketconfig.SocketConfig;
import socketconnection.SocketClient;
import socketmessage.MessageBase;

/**
 * Messages sent and not yet acked by the server, keyed by msgId, with their ack deadlines.
 */
public final class AckTracker {
    public final Map<String, MessageBase> pendingMessages = new ConcurrentHashMap<>();
    public final DelayQueue<DelayedAck> timeoutQueue = new DelayQueue<>();
    public SocketConfig config;
    public ExecutorService ackExecutor;

    public AckTracker(SocketClient client) {
        this.config = client.config;
    }

    /** The server acked msgId: a pending message is done and leaves the offline cache. */
    public void onAck(int msgId) {
        // msgId is turned into its decimal text to match the map keys. An unknown or repeated ack
        // removes nothing and leaves the stored copy in SPUtils.
        if (pendingMessages.remove(String.valueOf(msgId)) != null) {
            SPUtils.removeSocketData(msgId);
        }
    }
}
