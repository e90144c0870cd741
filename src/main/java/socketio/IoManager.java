/*
 * Runs one read thread and one write thread per connection, both bound to the socket taken at
 * start(). The writer drains a blocking queue to the output stream. The reader splits the input
 * into header-plus-body frames. It resets the heartbeat count or passes the frame's id to the ack
 * tracker, then queues every frame as an action_read event. stop() interrupts both threads and
 * clears the queue. An IOException not caused by stop() disconnects the client as an error.
 */
package socketio;

import com.zalnovio.sdk.bean.SocketMessageLengthProtocol;
import com.zalnovio.sdk.bean.SocketReadData;
import com.zalnovio.sdk.util.LogTool;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.LinkedBlockingQueue;

import socketconfig.SocketConfig;
import socketconnection.SocketClient;
import socketconnection.TcpSocketClient;
import socketdispatch.ConnectionEvent;
import socketdispatch.ConnectionEventDispatcher;
import socketheartbeat.HeartbeatTimer;

/**
 * The reader and writer threads of a connected client. A read or write error disconnects the
 * client as an error, which starts the reconnect policy.
 */
public final class IoManager {
    public final SocketClient client;
    public final ConnectionEventDispatcher dispatcher;
    public final Writer writer = new Writer();
    public final Reader reader = new Reader();
    private Thread readThread;
    private Thread writeThread;

    public IoManager(SocketClient client, ConnectionEventDispatcher dispatcher) {
        this.client = client;
        this.dispatcher = dispatcher;
    }

    /** Starts reading and writing on the client's current socket. */
    public synchronized void start() {
        // The socket is read once here, and both threads keep it even if the client's field
        // changes later, so each new connect needs its own start().
        Socket socket = ((TcpSocketClient) client).socket;
        readThread = new Thread(() -> reader.run(socket), "aw_socket_read");
        writeThread = new Thread(() -> writer.run(socket), "aw_socket_write");
        readThread.start();
        writeThread.start();
    }

    /** Stops both threads and drops what was not written yet; the caller closes the socket. */
    public synchronized void stop() {
        // Interrupting wakes the writer from queue.take(). The reader, blocked in a socket read,
        // ends when the caller closes the socket, and onError then ignores the resulting
        // IOException because the interrupt flag is set.
        if (readThread != null) readThread.interrupt();
        if (writeThread != null) writeThread.interrupt();
        readThread = null;
        writeThread = null;
        // Frames queued but not yet written are discarded here.
        writer.queue.clear();
    }

    private void onError(IOException e) {
        // A stopped thread's error comes from the socket being closed on purpose.
        if (!Thread.currentThread().isInterrupted()) {
            LogTool.e("aw_socket", e);
            client.disconnectAsync(true);
        }
    }

    /** Writes queued frames in order. */
    public final class Writer {
        public SocketConfig config;
        final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

        public void write(byte[] data) {
            // offer never blocks on the unbounded queue, so write() returns at once on any thread.
            queue.offer(data);
        }

        void run(Socket socket) {
            try {
                OutputStream out = socket.getOutputStream();
                while (true) {
                    // take() blocks until a frame is queued, and each frame is flushed on its own,
                    // so frames leave in offer order.
                    out.write(queue.take());
                    out.flush();
                }
            } catch (InterruptedException ignored) {
            } catch (IOException e) {
                onError(e);
            }
        }
    }

    /** Reads frames (14-byte header, then the body length it gives) and dispatches them. */
    public final class Reader {
        public SocketConfig config;

        void run(Socket socket) {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    // A new array per frame, since each one is handed to SocketReadData and then
                    // to the dispatch thread.
                    byte[] header = new byte[SocketMessageLengthProtocol.HEADER_SIZE];
                    // readFully throws EOFException when the server closes the stream, mid-frame
                    // or between frames, and that goes to onError.
                    in.readFully(header);
                    ByteBuffer head = ByteBuffer.wrap(header);
                    // ByteBuffer reads big-endian, so header bytes 10 to 13 give the body length.
                    // Example: bytes 00 00 00 20 give a 32-byte body.
                    byte[] body = new byte[head.getInt(10)];
                    in.readFully(body);
                    SocketReadData data = new SocketReadData(header, body);
                    HeartbeatTimer heartbeat = client.heartbeat;
                    // A heartbeat reply resets missed and is not treated as an ack. Every other
                    // frame passes its big-endian int at bytes 6 to 9 to onAck as a msgId.
                    if (heartbeat != null && heartbeat.checker != null && heartbeat.checker.isHeartbeatReply(data)) {
                        heartbeat.missed = 0;
                    } else if (client.ackTracker != null) {
                        client.ackTracker.onAck(head.getInt(6));
                    }
                    // Heartbeat replies are dispatched too, so listeners see every frame.
                    dispatcher.eventQueue.offer(new ConnectionEvent("action_read", data, dispatcher));
                }
            } catch (IOException e) {
                onError(e);
            }
        }
    }
}
