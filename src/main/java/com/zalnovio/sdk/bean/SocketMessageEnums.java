/*
 * Constants and message types for the report socket: LoginMsg and HeartBeatMsg set cmd, header and
 * body on a SocketMessageProtocol, which packs them into a frame.
 */
package com.zalnovio.sdk.bean;

import java.nio.charset.StandardCharsets;

/**
 * The report-socket messages the SDK sends: cmd codes and their frames.
 */
public final class SocketMessageEnums {
    public static final short CMD_LOGIN = 1;
    public static final short CMD_HEARTBEAT = 100;
    /** Header bytes 4-5: JSON body (0x01), gzip-compressed (0x11). */
    public static final int HEADER_JSON_GZIP = 0x0111;

    /** Login frame: the user's SocketReportData as JSON, gzip on the wire. */
    public static class LoginMsg extends SocketMessageProtocol {
        public LoginMsg(int msgId, String json) {
            setCmd(CMD_LOGIN);
            setHeader(HEADER_JSON_GZIP);
            setMsgId(msgId);
            // Stores the uncompressed UTF-8 JSON; gzip is applied later when pack encodes the body
            // per the header.
            setBody(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Heartbeat frame: cmd 100, no body; the server answers with cmd 100. */
    public static class HeartBeatMsg extends SocketMessageProtocol {
        public HeartBeatMsg() {
            // Header, msgId and body stay at defaults, so pack yields a bare 14-byte frame with
            // length 0.
            setCmd(CMD_HEARTBEAT);
        }
    }
}
