/*
 * Starts the SDK with no saved user, waits until the report socket's state reaches 2, and notes
 * the server's connection count. It then lets the guest login finish. The login frame, msgId 18,
 * must then arrive carrying the new token, while the connection count stays the same and the
 * offline cache stays empty.
 */
package gamedata;

import static com.zalnovio.example.ExampleHost.got;
import static com.zalnovio.example.ExampleHost.pumpUntil;
import static gamedata.ReportSocketTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account2.AutoLoginTest;

/**
 * A login after the report socket connected sends the login frame on that connection.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSocketLoginTest {

    /** On a first start the socket connects before anyone has logged in; the guest login sends its frame on that connection. */
    @Test
    public void guestLoginOnAFirstStartSendsTheLoginFrameWithoutAReconnect() throws Exception {
        AutoLoginTest.start();
        // waitFor polls in real time, because the socket runs on its own threads.
        assertTrue(waitFor(() -> SocketManager.getInstance().connection.state.get() == 2, 10000));
        // The count is taken before the login, so an equal count afterwards means no new
        // connection was made.
        int connections = ExampleHost.socketServer.connections.get();

        assertTrue(pumpUntil(() -> got("loginListener.onLoginSuccess"), 20000));
        String token = SPUtils.getUserInfo().token;
        assertTrue(waitFor(() -> ExampleHost.socketServer.frames.stream().anyMatch(f -> f.msgId == 18 && f.body.contains(token)), 5000));
        assertEquals(connections, ExampleHost.socketServer.connections.get());
        // An empty cache shows the frame was sent and acked, not kept for later.
        assertTrue(SPUtils.getSocketDataList().isEmpty());
    }
}
