// Stand-in for the report socket server (the SDK's report socket, coded as cpl-api.example:8041):
// a plain ServerSocket on 127.0.0.1 that reads the SDK's frames (14-byte big-endian header: short cmd,
// int header, int msgId, int body length; then the body, gzip when the header's compress byte is
// 0x11 or 0x12, UTF-8 JSON), keeps them, answers each heartbeat (cmd 100) and acks each msgId.
package socketserver;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPInputStream;

/**
 * Loopback report socket server for tests and the example host. Each frame read is answered by a
 * frame with the same cmd and msgId and no body: for cmd 100 that is the heartbeat reply, for any
 * other cmd the ack of that msgId.
 */
public class ReportSocketServer {

    /** One frame as received; body is the decoded UTF-8 text ("" when empty). */
    public static final class Frame {
        public final short cmd;
        public final int msgId;
        public final String body;

        Frame(short cmd, int msgId, String body) {
            this.cmd = cmd;
            this.msgId = msgId;
            this.body = body;
        }
    }

    /** Every frame received, in order. */
    public final List<Frame> frames = new CopyOnWriteArrayList<>();
    /** Connections accepted so far. */
    public final AtomicInteger connections = new AtomicInteger();
    /** When false, only heartbeats are answered (to let acks time out). */
    public volatile boolean acking = true;

    private final ServerSocket server;
    private final List<Socket> open = new CopyOnWriteArrayList<>();

    /** Listens on 127.0.0.1:port (0 picks a free port, see getPort). */
    public ReportSocketServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptLoop, "report-socket-server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Closes every open connection, as a server restart would; new connections are still accepted. */
    public void dropConnections() {
        for (Socket socket : open) {
            closeQuietly(socket);
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                open.add(socket);
                connections.incrementAndGet();
                Thread reader = new Thread(() -> serve(socket), "report-socket-conn");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                short cmd = in.readShort();
                int header = in.readInt();
                int msgId = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                int compress = header & 0xFF;
                if (compress == 0x11 || compress == 0x12) {
                    body = gunzip(body);
                }
                frames.add(new Frame(cmd, msgId, new String(body, StandardCharsets.UTF_8)));
                if (cmd == 100 || acking) {
                    out.writeShort(cmd);
                    out.writeInt(0);
                    out.writeInt(msgId);
                    out.writeInt(0);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the client left or the connection was dropped
        } finally {
            open.remove(socket);
            closeQuietly(socket);
        }
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return gzip.readAllBytes();
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
