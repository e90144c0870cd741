/*
 * Holds the process-wide socket state: one lazily created SocketManager exposes the active
 * connection, its config and the application, and sends bytes through that connection.
 */
package gamedata;

import android.app.Application;

import com.zalnovio.sdk.util.LogTool;

import socketconfig.SocketConfig;
import socketconnection.ConnectionRegistry;
import socketconnection.ConnectionRegistryHolder;
import socketconnection.SocketClient;

public final class SocketManager {

    public static volatile SocketManager instance = null;
    public Application application;
    public SocketClient connection;
    public SocketConfig config;

    public static final ConnectionRegistry registry = ConnectionRegistryHolder.registry;

    /**
     * Double-checked locking on the volatile field builds exactly one instance even when several
     * threads call at once.
     */
    public static SocketManager getInstance() {

        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }


    /**
     * Frames are dropped, with only a log, while no connection has been set.
     */
    public synchronized void send(byte[] data) {
        if (connection == null) {
            LogTool.e("aw_socket", "未创建socket连接");
        }
        if (connection == null) return;
        connection.send(data);
    }
}
