/*
 * Base of a socket connection and its lifecycle. The state moves from 0 to 1 on connect, to 2 when
 * the subclass's doConnect succeeds, to 3 while an async disconnect is pending, and back to 0
 * after a disconnect or a failed connect. Connect work runs on a cached thread pool, and results
 * go out as events on the dispatcher's queue.
 */
package socketconnection;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.util.AppExecutors;
import com.zalnovio.sdk.util.LogTool;

import app.socket.ReconnectWatcher;
import socketlistener.AddressChangeListener;
import socketconfig.SocketConfig;
import socketdispatch.AckTracker;
import socketdispatch.ConnectionEvent;
import socketdispatch.ConnectionEventDispatcher;
import socketdispatch.DispatchThread;
import socketheartbeat.HeartbeatTimer;
import socketio.IoManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SocketClient {

    public final AtomicInteger state = new AtomicInteger(0);
    public final ConnectTask connectTask = new ConnectTask(this);
    public final ConnectionEventDispatcher dispatcher;
    public ExecutorService executor;//executor (线程管理)
    public IoManager ioManager;// io操作管理者
    public SocketConfig config;// Socket配置信息
    public HeartbeatTimer heartbeat;//心跳计时器
    public ReconnectWatcher reconnectPolicy;// 重连策略
    public SocketAddress address;
    public AckTracker ackTracker;
    public AddressChangeListener addressChangeListener;//socket状态监听者

    public SocketClient(SocketAddress address) {
        this.address = address;
        this.dispatcher = new ConnectionEventDispatcher(address);
    }


    //apply socket config
    public final synchronized SocketClient applyConfig(SocketConfig config) {
        // A null config is ignored; otherwise it is pushed into the existing writer, reader,
        // heartbeat and ack tracker, and the heartbeat interval is reset to 10000 ms.
        if (config == null) return this;
        this.config = config;
        if (ioManager != null && ioManager.writer != null) ioManager.writer.config = config;
        if (ioManager != null && ioManager.reader != null) ioManager.reader.config = config;
        if (heartbeat != null) {
            heartbeat.config = config;
            heartbeat.intervalMillis = 10000L;
        }
        if (ackTracker != null) ackTracker.config = config;
        // The reconnect policy is swapped only if one is already attached and differs; connect
        // attaches the first one.
        if (reconnectPolicy != null && !reconnectPolicy.equals(config.reconnectPolicy)) {
            reconnectPolicy.detach();
            reconnectPolicy = config.reconnectPolicy;
            if (reconnectPolicy != null) reconnectPolicy.attach(this);
        }
        return this;
    }


    /*连接*/
    public abstract void doConnect() throws IOException;

    // connect socket server
    public final synchronized void connect() {
        // Requires a non-null config, read below for its reconnect policy; a missing IP is only
        // logged and the connect still goes ahead.
        LogTool.v("aw_socket","socket开始连接");
        if (address.getIp() == null) {
            LogTool.e("aw_socket", "请检查是否设置了IP地址");
        }
        state.set(1);
        if (heartbeat == null) {
            heartbeat = new HeartbeatTimer(this, dispatcher);
        }
        if (this.reconnectPolicy != null) {
            this.reconnectPolicy.detach();
        }
        this.reconnectPolicy = config.reconnectPolicy;
        if (reconnectPolicy != null) {
            reconnectPolicy.attach(this);
        }
        if (dispatcher != null) {
            dispatcher.stopped = false;
            // The dispatch thread starts once per client; later connects only clear the stopped
            // flag.
            if (dispatcher.dispatchThread == null) {
                dispatcher.dispatchThread = new DispatchThread(dispatcher);
                dispatcher.dispatchThread.start();
            }
        }
        // disconnect shuts down and nulls the executor, so a reconnect builds a new pool before
        // running connectTask.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newCachedThreadPool();
        }
        executor.execute(connectTask);
    }


    /* send socket message*/
    public final synchronized void send(byte[] data) {
        writeBytes(data);
    }

    public final synchronized void disconnectAsync(boolean isOnError) {
        // Only a connected client (state 2) is torn down; in any other state the call does
        // nothing.
        int st = state.get();
        if (st == 2) {
            // An error-triggered disconnect is skipped while the reconnect policy's retry thread
            // is running.
            if (isOnError && reconnectPolicy != null && reconnectPolicy.retryThread != null && reconnectPolicy.retryThread.isAlive()) {
                return;
            }

            // Setting 3 before the hand-off makes a second call return at once instead of queueing
            // another disconnect.
            state.set(3);
            AppExecutors.getInstance().networkIO().execute(() -> disconnect(isOnError));
        }
    }

    public final void disconnect(boolean isOnError) {
        try {
            if (ioManager != null) ioManager.stop();
            if (ackTracker != null && ackTracker.ackExecutor != null && !ackTracker.ackExecutor.isShutdown()) {
                ackTracker.ackExecutor.shutdownNow();
                ackTracker.ackExecutor = null;
            }
            if (executor != null && !executor.isShutdown()) {
                executor.shutdown();
                executor = null;
            }

            // Only a TcpSocketClient passes this cast; any other subclass throws
            // ClassCastException.
            if (((TcpSocketClient) this).socket != null) {
                ((TcpSocketClient) this).socket.close();
            }
            LogTool.v("aw_socket","关闭socket连接");
            // The state returns to 0 and the event carrying isOnError is queued only if closing
            // succeeds; an IOException leaves both untouched.
            state.set(0);
            ConnectionEvent event = new ConnectionEvent("action_disconnection", isOnError, dispatcher);
            dispatcher.eventQueue.offer(event);
            return;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /* write bytes to socket server*/
    public final void writeBytes(byte[] data) {
        // Bytes are dropped unless the io manager exists and the state is 2, so sends made before
        // the connect finishes are lost.
        if (ioManager == null || state.get() != 2) {
            return;
        }
        if (config.lengthProtocol != null) {
            data = config.lengthProtocol.pack(data);
        }
        if (ioManager.writer != null) {
            ioManager.writer.write(data);
        }
    }

}
