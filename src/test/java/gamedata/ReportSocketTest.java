/*
 * Launches the SDK against the local ReportSocketServer with a saved user and one cached message,
 * then checks the frames the server decodes. The login frame comes first, then the cached message
 * with its body intact, then a cmd 100 frame with an empty body. The helpers build and cache
 * messages the way the SDK stores them, and they poll the server's frame list in real time. A
 * second test checks the 14-byte frame layout and that the body is gzipped only when the header
 * says so.
 */
package gamedata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalnovio.example.ExampleHost;
import com.zalnovio.sdk.AwInSDK;
import com.zalnovio.sdk.bean.LoginResultBean;
import com.zalnovio.sdk.bean.SocketMessageEnums;
import com.zalnovio.sdk.bean.SocketMessageProtocol;
import com.zalnovio.sdk.util.SPUtils;
import com.zalnovio.sdk.util.SocketUtils;
import com.zalnovio.sdk.util.fastjson.FastJsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import socketserver.ReportSocketServer;

/**
 * At the start the SDK connects to the report socket, sends its login frame and the cached
 * messages (kept until acked) and beats every 10 s; frames pack and parse with gzip.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSocketTest {

    /** A cached report frame as the SDK keeps it: JSON body, gzip on the wire. */
    static SocketMessageProtocol cached(int msgId, String json) {
        SocketMessageProtocol message = new SocketMessageProtocol();
        // cmd 202 is what the start test looks the resent message up by.
        message.setCmd((short) 202);
        message.setHeader(SocketMessageEnums.HEADER_JSON_GZIP);
        message.setMsgId(msgId);
        // The body is kept as plain UTF-8; it is compressed only on packing, when the header asks
        // for it.
        message.setBody(json.getBytes(StandardCharsets.UTF_8));
        return message;
    }

    /** Leaves one message in the SDK's offline cache, as a send that was not acked does. */
    static void cache(int msgId, String json) {
        // Overwrites the whole cache with a one-element list, so any earlier cached messages are
        // gone.
        SPUtils.save("aw_sdk_sp_socket_data", FastJsonUtils.toJson(Collections.singletonList(cached(msgId, json))));
    }

    static ReportSocketServer.Frame frame(int cmd) {
        // Returns the first frame with this cmd on any connection, or null before one arrives.
        return ExampleHost.socketServer.frames.stream().filter(f -> f.cmd == cmd).findFirst().orElse(null);
    }

    /** Waits in real time (the socket threads need no looper). */
    static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Polls every 20 ms: a condition that already holds returns at once, and a false one fails
        // only once the deadline has passed.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
        return true;
    }

    @Test
    public void startLogsInResendsCachedMessagesUntilAckedAndBeats() throws Exception {
        AwInSDK.mApplication = RuntimeEnvironment.getApplication();
        // A saved user gives the login frame an account and token to carry.
        LoginResultBean.DataBean user = new LoginResultBean.DataBean();
        user.account = "player42";
        user.token = "token42";
        SPUtils.saveUserInfo(user);
        // The non-ASCII character checks that the body comes through UTF-8 encoding and gzip
        // unchanged.
        cache(77, "{\"type\":202,\"level\":\"ü5\"}");
        ExampleHost.launch();

        assertTrue(waitFor(() -> frame(1) != null && frame(202) != null, 10000));
        ReportSocketServer.Frame login = frame(1);
        // The login frame uses msgId 18, as the login test also expects.
        assertEquals(18, login.msgId);
        assertTrue(login.body, login.body.contains("player42") && login.body.contains("token42"));
        assertEquals(77, frame(202).msgId);
        assertEquals("{\"type\":202,\"level\":\"ü5\"}", frame(202).body);
        // The cache is emptied only once the server has acked the resent message.
        assertTrue(waitFor(() -> SPUtils.getSocketDataList().isEmpty(), 5000));
        // The login and the cached message both went out on the first connection, with no
        // reconnect.
        assertEquals(1, ExampleHost.socketServer.connections.get());

        // The 15 s wait leaves room for the 10 s beat interval the class describes.
        assertTrue(waitFor(() -> frame(100) != null, 15000));
        assertEquals("", frame(100).body);
    }

    @Test
    public void framesPackAndParseWithGzipAsTheHeaderSays() {
        String json = "{\"openid\":\"ü42\"}";
        // Packs a login frame with msgId 18 around the JSON body.
        byte[] wire = new SocketMessageEnums.LoginMsg(18, json).pack();
        ByteBuffer header = ByteBuffer.wrap(wire);
        // The header is 14 bytes: the short at offset 0 is 1, the int at offset 6 is the msgId,
        // and the int at offset 10 is the body length, that is wire.length - 14.
        assertEquals(1, header.getShort(0));
        assertEquals(18, header.getInt(6));
        assertEquals(wire.length - 14, header.getInt(10));
        byte[] body = Arrays.copyOfRange(wire, 14, wire.length);
        // The bytes after the header unzip to the original JSON, so the login body went out
        // compressed.
        assertArrayEquals(json.getBytes(StandardCharsets.UTF_8), SocketUtils.unGZip(body));
        SocketMessageProtocol parsed = SocketUtils.parseMsgProtocol(wire);
        assertEquals(SocketMessageEnums.HEADER_JSON_GZIP, parsed.getHeader());
        assertEquals(json, new String(parsed.getBody(), StandardCharsets.UTF_8));

        SocketMessageProtocol plain = cached(5, json);
        // With this header value the body is packed uncompressed: the bytes after the header are
        // the JSON itself.
        plain.setHeader(0x0100);
        byte[] plainWire = plain.pack();
        assertEquals(json, new String(plainWire, 14, plainWire.length - 14, StandardCharsets.UTF_8));
        assertEquals(json, new String(SocketUtils.parseMsgProtocol(plainWire).getBody(), StandardCharsets.UTF_8));
    }
}
