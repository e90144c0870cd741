/*
 * Patches the length field of a frame its caller has already laid out.
 */
package com.zalnovio.sdk.bean;

import java.nio.ByteBuffer;

/**
 * Length framing of the report socket: each frame has a 14-byte header whose last int
 * (bytes 10-13, big-endian) is the length of the body that follows.
 */
public class SocketMessageLengthProtocol {
    public static final int HEADER_SIZE = 14;

    /** Writes the body length of an outbound frame into its header. */
    public byte[] pack(byte[] data) {
        // Writes in place at offset 10 and returns the same array; a 30-byte frame gets length 16,
        // and arrays under 14 bytes throw IndexOutOfBoundsException.
        ByteBuffer.wrap(data).putInt(10, data.length - HEADER_SIZE);
        return data;
    }
}
