/*
 * Connects over plain TCP and, once connected, starts the per-connection workers, then sends the
 * login frame and the cached messages.
 */
package socketconnection;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.util.LogTool;

import gamedata.SocketReporter;
import socketdispatch.AckReceiveTask;
import socketdispatch.AckTracker;
import socketdispatch.ConnectionEvent;
import socketio.IoManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Executors;

public final class TcpSocketClient extends SocketClient {
    public Socket socket;

    public TcpSocketClient(SocketAddress address) {
        super(address);
    }

    /*socket 连接*/
    @Override
    public final void doConnect() throws IOException {
        Socket sock;
        try {
            synchronized (this) {
                sock = new Socket();
            }
            this.socket = sock;

        } catch (Exception e) {
            e.printStackTrace();
            state.set(0);
            throw new RuntimeException("创建socket失败");
        }
        SocketAddress socketAddress = this.address;
        InetSocketAddress inetSocketAddress = new InetSocketAddress(socketAddress.getIp(), socketAddress.getPort());
        // The connect timeout is 10000 ms; an IOException here propagates to ConnectTask, which
        // resets the state and queues the failure event.
        sock.connect(inetSocketAddress, 10000);
        socket.setTcpNoDelay(true);

        if (socket.isConnected() && !socket.isClosed()) {
            LogTool.v("aw_socket","socket连接成功");
            ConnectionEvent event = new ConnectionEvent("action_conn_success", null, dispatcher);
            dispatcher.eventQueue.offer(event);
            state.set(2);
            // The ack tracker and io manager are made once and kept across reconnects; the ack
            // executor is remade because disconnect shuts it down and nulls it.
            if (ackTracker == null) {
                ackTracker = new AckTracker(this);

            }
            if (ioManager == null) {
                ioManager = new IoManager(this, dispatcher);
            }


            if (ackTracker.ackExecutor == null || ackTracker.ackExecutor.isShutdown()) {
                ackTracker.ackExecutor = Executors.newSingleThreadExecutor();
                ackTracker.ackExecutor.execute(new AckReceiveTask(ackTracker));
            }
            /**
             * 此处启动send和receive线程
             **/
            ioManager.start();
            // Login and the cached replay come after ioManager.start and state 2, since writeBytes
            // drops data before both; login goes before the replay.
            SocketReporter.sendLogin();
            SocketReporter.resendCachedMessages();
        }
    }
}
