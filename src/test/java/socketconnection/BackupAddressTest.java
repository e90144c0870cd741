/*
 * Sets up failover by giving a client a loopback port with no listener as its address and the
 * example socket server as its backup, then connects it. Retries run on the Robolectric main
 * looper, so the test drives that clock by hand while real time passes. At the end it checks the
 * swapped addresses, the registry key and the server's connection count.
 */
package socketconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.bean.SocketMessageLengthProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import gamedata.SocketManager;
import socketconfig.SocketConfig;

/**
 * After more than ten failed connects a client moves to its backup address (re-keyed in the
 * registry, the old address kept as the new backup) and connects there.
 */
@RunWith(RobolectricTestRunner.class)
public class BackupAddressTest {

    @Test
    public void repeatedFailuresMoveTheClientToItsBackupAddress() throws Exception {
        ExampleHost.startServers();
        SocketManager.getInstance().application = RuntimeEnvironment.getApplication();
        int deadPort;
        // Port 0 lets the OS pick a free port, and closing the socket at once leaves that port
        // with no listener, so connects to it fail.
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            deadPort = probe.getLocalPort();
        }
        SocketAddress address = new SocketAddress("127.0.0.1", deadPort);
        address.setBackupAddress(new SocketAddress("127.0.0.1", ExampleHost.socketServer.getPort()));
        SocketConfig config = SocketConfig.createDefault();
        config.address = address;
        config.lengthProtocol = new SocketMessageLengthProtocol();
        ConnectionRegistry registry = ConnectionRegistryHolder.registry;
        SocketClient client = registry.register(address, config);
        // Read before connect, so the last check counts only the connection this client makes to
        // the shared server.
        int before = ExampleHost.socketServer.connections.get();

        client.connect();
        // each retry waits 10 s on the looper clock: move it 1 s at a time
        long end = System.currentTimeMillis() + 30000;
        // Each pass moves the looper clock 1 s, then sleeps 10 ms of real time so work off the
        // looper can progress. If the state never reaches 2 within 30 s of real time, the loop
        // ends and the assert below fails.
        while (client.state.get() != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        assertEquals(2, client.state.get());
        assertEquals(ExampleHost.socketServer.getPort(), client.address.getPort());
        assertEquals(deadPort, client.address.getBackupAddress().getPort());
        assertSame(client, registry.connections.get("127.0.0.1:" + ExampleHost.socketServer.getPort()));
        assertEquals(before + 1, ExampleHost.socketServer.connections.get());
        client.disconnect(false);
    }
}
