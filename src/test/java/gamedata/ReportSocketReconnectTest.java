/*
 * Forces the SDK's report socket through an unacked send and two server-side drops. With acking
 * off and a 300 ms ack timeout, the message cached as msgId 78 is resent on the first reconnect
 * but stays in the cache. With acking back on, the next reconnect resends it and the cache
 * empties. waitFor serves the socket's own threads and pumpUntil the reconnect timer on the
 * looper.
 */
package gamedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import socketserver.ReportSocketServer;

/**
 * A message whose ack times out stays cached; when the server drops the connection the SDK
 * reconnects (10 s on the looper clock) and sends it again until it is acked.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSocketReconnectTest {

    /**
     * Counts the frames with this msgId that the server received across all connections.
     */
    static long sent(int msgId) {
        return ExampleHost.socketServer.frames.stream().filter(f -> f.msgId == msgId).count();
    }

    @Test
    public void ackTimeoutKeepsTheMessageAndADroppedConnectionReconnectsAndResends() throws Exception {
        AwInSDK.mApplication = RuntimeEnvironment.getApplication();
        ExampleHost.launch();
        ReportSocketServer server = ExampleHost.socketServer;
        SocketManager manager = SocketManager.getInstance();
        assertTrue(ReportSocketTest.waitFor(() -> manager.connection.state.get() == 2, 10000));
        // Shortens the ack wait so the unacked send times out well inside the 600 ms sleep below.
        manager.config.timeoutMillis = 300;
        server.acking = false;
        // Seeded after the first connection is up, so the message goes out only on a reconnect.
        ReportSocketTest.cache(78, "{\"n\":1}");

        server.dropConnections();
        assertTrue(ExampleHost.pumpUntil(() -> sent(78) == 1, 20000));
        // The launch made one connection and the drop's reconnect made a second.
        assertEquals(2, server.connections.get());
        Thread.sleep(600);
        // After the timeout the tracker no longer holds the message, yet it is still cached for
        // the next connection.
        assertTrue(manager.connection.ackTracker.pendingMessages.isEmpty());
        assertEquals(1, SPUtils.getSocketDataList().size());

        server.acking = true;
        server.dropConnections();
        assertTrue(ExampleHost.pumpUntil(() -> SPUtils.getSocketDataList().isEmpty(), 20000));
        // Two sends of 78 in total, one per reconnect, on the second and third connections.
        assertEquals(2, sent(78));
        assertEquals(3, server.connections.get());
    }
}
