/*
 * Holds one frame's fields and turns them into bytes with pack; cmd, header and body come from the
 * setters, while msgId is inherited from SerializableMessage.
 */
package com.zalnovio.sdk.bean;

import com.zalnovio.sdk.util.SocketUtils;

import java.nio.ByteBuffer;

import socketmessage.SerializableMessage;

/**
 * One report-socket frame: a 14-byte big-endian header (cmd, header, msgId, body length) and a body
 * that is gzip-compressed on the wire when the header's compress byte asks for it
 * (the layout SocketUtils.parseMsgProtocol reads). Kept in the offline cache, so fields are public.
 */
public class SocketMessageProtocol extends SerializableMessage {
    public short cmd;
    public int header;
    public int bodyLength;
    public byte[] body;

    public void setCmd(short cmd) {
        this.cmd = cmd;
    }

    public int getHeader() {
        return header;
    }

    public void setHeader(int header) {
        this.header = header;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setBodyLength(int bodyLength) {
        this.bodyLength = bodyLength;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    /** The frame as sent: header, then the body encoded as header bytes 4-5 (format, compress) say. */
    public byte[] pack() {
        byte[] h = SocketUtils.intToByteArray(header);
        // A null body becomes an empty array, so a heartbeat carries no body; h[2] and h[3] are
        // handed over as format and compress, e.g. 0x01 and 0x11 for HEADER_JSON_GZIP.
        byte[] data = body == null ? new byte[0] : SocketUtils.encodeBody(body, h[2], h[3]);
        // The length field holds the encoded data's length, not the raw body's; the buffer is 14
        // plus that, so a 120-byte encoded body makes a 134-byte frame.
        return ByteBuffer.allocate(SocketMessageLengthProtocol.HEADER_SIZE + data.length).putShort(cmd).putInt(header)
                .putInt(msgId).putInt(data.length).put(data).array();
    }
}
