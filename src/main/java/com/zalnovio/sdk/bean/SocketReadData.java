/*
 * Immutable pair of the raw header and body arrays of one received frame.
 */
package com.zalnovio.sdk.bean;

/**
 * One frame read from the report socket: its 14-byte header and its body bytes as received.
 */
public class SocketReadData {
    private final byte[] headerData;
    private final byte[] bodyBytes;

    /**
     * Stores the arrays as given, without copying, so later writes to them show through the
     * getters.
     */
    public SocketReadData(byte[] headerData, byte[] bodyBytes) {
        this.headerData = headerData;
        this.bodyBytes = bodyBytes;
    }

    public byte[] getHeaderData() {
        return headerData;
    }

    public byte[] getBodyBytes() {
        return bodyBytes;
    }
}
