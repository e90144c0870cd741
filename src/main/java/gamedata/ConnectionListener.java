/*
 * Overrides only onMessage, so connect and disconnect events pass silently. The body of each
 * frame, parsed by SocketTextMessage.parseBody, is logged at verbose level under aw_socket.
 */
package gamedata;

import com.zalnovio.sdk.bean.SocketReadData;
import com.zalnovio.sdk.util.LogTool;

import socket.adapter.SocketEventAdapter;

/**
 * The SDK's listener on the report socket (SocketConfig.listener): logs what the server sends.
 */
public class ConnectionListener extends SocketEventAdapter {

    @Override
    public void onMessage(SocketReadData data) {
        LogTool.v("aw_socket", "收到消息：" + SocketTextMessage.parseBody(data));
    }
}
