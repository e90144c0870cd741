/*
 * Settings shared by a socket connection: framing, byte order, header size, reconnect policy,
 * listener and ack timeout; createDefault gives a starting set.
 */
package socketconfig;

import com.zalnovio.sdk.bean.SocketAddress;
import com.zalnovio.sdk.bean.SocketMessageLengthProtocol;

import java.nio.ByteOrder;

import app.socket.ReconnectWatcher;
import gamedata.ConnectionListener;

public final class SocketConfig {

    //协议配置
    public SocketAddress address;
    public SocketMessageLengthProtocol lengthProtocol;

    public ByteOrder byteOrder;
    public int headerSize;
    //连接策略
    public ReconnectWatcher reconnectPolicy;
    public ConnectionListener listener;
    public long timeoutMillis;


    /**
     * Defaults are big-endian, a 5-byte header and a 10000 ms ack timeout; with no length protocol
     * set, writes go out unframed.
     */
    public static SocketConfig createDefault() {
        SocketConfig config = new SocketConfig();
        config.address = null;
        config.lengthProtocol = null;
        config.byteOrder = ByteOrder.BIG_ENDIAN;
        config.headerSize = 5;
        config.reconnectPolicy = new ReconnectWatcher();
        config.listener = null;
        config.timeoutMillis = 10 * 1000;
        return config;
    }
}
