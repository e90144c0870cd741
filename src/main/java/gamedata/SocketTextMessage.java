/*
 * Message type used for ack tracking, plus a helper that decodes a received frame's body as UTF-8
 * text.
 */
package gamedata;

import com.zalnovio.sdk.bean.SocketMessageProtocol;
import com.zalnovio.sdk.bean.SocketReadData;
import com.zalnovio.sdk.util.SocketUtils;

import java.nio.charset.StandardCharsets;

import socketmessage.MessageBase;

public final class SocketTextMessage extends MessageBase {

    public final int msgType;

    /**
     * The id goes to MessageBase while msgType is kept here; replayed cached messages pass their
     * msgId as both.
     */
    public SocketTextMessage(int id, int msgType) {
        super(id);
        this.msgType = msgType;

    }


    /**
     * Header and body are rejoined so SocketUtils can parse the whole frame; null data or an empty
     * body gives "".
     */
    public static String parseBody(SocketReadData data) {
        if (data != null) {
            byte[] total = SocketUtils.concatBytes(data.getHeaderData(), data.getBodyBytes());
            SocketMessageProtocol protocol = SocketUtils.parseMsgProtocol(total);
            byte[] body = protocol.getBody();
            if (body != null && body.length > 0) {
                return new String(body, StandardCharsets.UTF_8);
            }
        }
        return "";
    }
}
