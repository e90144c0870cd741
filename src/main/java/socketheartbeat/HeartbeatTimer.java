/*
 * beat() runs as task on the scheduler. It resets missed whenever heartbeats are off, there is no
 * message or the client's state is not 2; otherwise it sends message and counts it. The reader
 * sets missed back to 0 on each reply, so only consecutive unanswered beats add up.
 */
package socketheartbeat;

import com.zalnovio.sdk.util.LogTool;

import java.util.concurrent.ScheduledExecutorService;

import socketconfig.SocketConfig;
import socketconnection.SocketClient;
import socketdispatch.ConnectionEventDispatcher;

/**
 * Sends the heartbeat message every intervalMillis while the client is connected (the schedule is
 * set by HeartbeatSender). After three beats without a reply the connection counts as lost.
 */
public final class HeartbeatTimer {
    private static final int MAX_MISSED = 3;

    public final SocketClient client;
    public SocketConfig config;
    public long intervalMillis = 10000L;
    public byte[] message;
    public HeartbeatChecker checker;
    public boolean enabled;
    public ScheduledExecutorService scheduler;
    /** Beats sent since the last reply; the reader resets it. */
    public volatile int missed;
    public final Runnable task = this::beat;

    public HeartbeatTimer(SocketClient client, ConnectionEventDispatcher dispatcher) {
        this.client = client;
    }

    private void beat() {
        if (!enabled || message == null || client.state.get() != 2) {
            missed = 0;
            return;
        }
        // Post-increment: beats are sent while missed is 0, 1 and 2, and the fourth tick finds 3
        // and disconnects as an error instead of sending. That is up to four intervals after the
        // last reply, 40 s at the default.
        if (missed++ >= MAX_MISSED) {
            LogTool.e("aw_socket", "心跳超时");
            client.disconnectAsync(true);
            return;
        }
        client.send(message);
    }
}
