/*
 * Reads and writes a binary socket message made of a fixed-size header followed by an optional
 * body that may be gzip-compressed. parseMsgProtocol reads a short command, an int header, an int
 * message id and an int body length in that order, then copies the body and passes message bytes 4
 * and 5 to decodeBody. Those bytes go through sixteenToTen, so their hex digits are read as a
 * decimal code, and codes 11 or 12 select gzip. protocolByteToLog and getHeaderString render the
 * same layout as text for logs.
 */
package com.zalnovio.sdk.util;

import com.zalnovio.sdk.bean.SocketMessageLengthProtocol;
import com.zalnovio.sdk.bean.SocketMessageProtocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * socket工具类
 */

public class SocketUtils {

    /**
     * byte[] -> int
     *
     * @param b byte
     * @return int
     */
    public static int byteArrayToInt(byte[] b) {
        // Reads the first four bytes big-endian; bytes after the fourth are ignored, and fewer
        // than four makes getInt throw BufferUnderflowException.
        ByteBuffer buffer = ByteBuffer.allocate(b.length).put(b);
        ((Buffer) buffer).flip();
        return buffer.getInt();
    }

    /**
     * 合并两个字节数组
     */
    public static byte[] concatBytes(byte[] array1, byte[] array2) {
        // When one side is judged empty by Kits.Empty.check, the other input array itself is
        // returned, not a new array.
        if (Kits.Empty.check(array1)) {
            return array2;
        } else if (Kits.Empty.check(array2)) {
            return array1;
        }
        byte[] dest = new byte[array1.length + array2.length];
        System.arraycopy(array1, 0, dest, 0, array1.length);
        System.arraycopy(array2, 0, dest, array1.length, array2.length);
        return dest;
    }

    /*
     * 解压缩
     * dataFormat 数据格式
     * compressType 压缩方式
     */
    public static byte[] decodeBody(byte[] data, int dataFormat, int compressType) {
        dataFormat = sixteenToTen(dataFormat);
        // 解压缩
        compressType = sixteenToTen(compressType);
        // Only codes 11 and 12 mean gzip: a raw byte 0x11 has hex text "11", which is read as
        // decimal 11 and unzipped; other codes return the data unchanged.
        switch (compressType) {
            case 12:
            case 11:
                return unGZip(data);
            default:
                return data;
        }
    }

    /*
     * 压缩
     * dataFormat 数据格式
     * compressType 压缩方式
     */
    public static byte[] encodeBody(byte[] data, int dataFormat, int compressType) {
        dataFormat = sixteenToTen(dataFormat);
        // 压縮
        compressType = sixteenToTen(compressType);
        // Uses the same codes 11 and 12 as decodeBody, so a body encoded here with a given
        // compress byte is decoded there with that byte.
        switch (compressType) {
            case 12:
            case 11:
                return toGZip(data);
            default:
                return data;
        }
    }

    /**
     * 打印消息协议头的byte数据类型，不打印body的内容
     *
     * @param bytes 消息bytes
     * @return 描述字符串
     */
    public static String getHeaderString(byte[] bytes) {
        if (bytes != null && bytes.length >= SocketMessageLengthProtocol.HEADER_SIZE) {
            Integer[] v = new Integer[SocketMessageLengthProtocol.HEADER_SIZE];
            for (int i = 0; i < SocketMessageLengthProtocol.HEADER_SIZE; i++) {
                v[i] = unsignedByteToInt(bytes[i]);
                // Bytes 2 to 5 hold the header int, so they are shown as decoded codes, the way
                // decodeBody reads bytes 4 and 5.
                if (i >= 2 && i <= 5) {
                    v[i] = sixteenToTen(v[i]);
                }
            }
            return Arrays.toString(v);
        }
        // Null or shorter-than-header input gives an empty string instead of failing.
        return "";
    }

    /**
     * int -> byte[]
     */
    public static byte[] intToByteArray(int a) {
        // Big-endian, the inverse of byteArrayToInt: 0x00001211 gives {0, 0, 0x12, 0x11}.
        return ByteBuffer.allocate(4).putInt(a).array();
    }

    /**
     * 消息协议解析
     *
     * @param bytes msg
     * @return 消息协议数据
     */
    public static SocketMessageProtocol parseMsgProtocol(byte[] bytes) {
        SocketMessageProtocol smp = new SocketMessageProtocol();
        // Fixed offsets define the layout: cmd at 0-1, header at 2-5, message id at 6-9, body
        // length at 10-13; an array too short for these reads throws.
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        smp.setCmd(buffer.getShort());
        smp.setHeader(buffer.getInt(2));
        smp.setMsgId(buffer.getInt(6));
        int bodyLen = buffer.getInt(10);
        smp.setBodyLength(bodyLen);
        // A zero or negative length leaves the body unset; a length larger than the bytes after
        // the header is rejected before copying.
        if (bodyLen > 0) {
            if (bodyLen > bytes.length - SocketMessageLengthProtocol.HEADER_SIZE) {
                throw new IndexOutOfBoundsException("body length " + bodyLen + " exceeds message size " + bytes.length);
            }
            byte[] body = new byte[bodyLen];
            System.arraycopy(bytes, SocketMessageLengthProtocol.HEADER_SIZE, body, 0, bodyLen);
            // Splitting the header int big-endian makes h[2] and h[3] the message bytes at offsets
            // 4 and 5. Each byte is sign-extended when widened to int, so a byte such as 0x80
            // becomes a negative int whose hex text has letters.
            byte[] h = intToByteArray(smp.getHeader());
            smp.setBody(decodeBody(body, h[2], h[3]));
        }
        smp.setBodyLength(bodyLen);
        return smp;
    }

    /**
     * 字节转换为打印日志字符串
     *
     * @param bytes msg byte
     * @return 描述字符串
     */
    public static String protocolByteToLog(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        String headerStr = SocketUtils.getHeaderString(bytes);
        // Unlike parseMsgProtocol, everything after the header is taken as body regardless of the
        // length field, and the same bytes 4 and 5 choose decompression.
        if (bytes.length > SocketMessageLengthProtocol.HEADER_SIZE) {
            byte[] body = new byte[bytes.length - SocketMessageLengthProtocol.HEADER_SIZE];
            System.arraycopy(bytes, SocketMessageLengthProtocol.HEADER_SIZE, body, 0, body.length);
            byte[] json = SocketUtils.decodeBody(body, bytes[4], bytes[5]);
            // A null result from a failed unzip shows as an empty line; the body is decoded as
            // UTF-8 text.
            headerStr += "\n" + (json == null ? "" : new String(json, StandardCharsets.UTF_8));
        }
        return headerStr;
    }

    /**
     * 十六进制转换成十进制
     */
    public static int sixteenToTen(int a) {
        // Reads the hex digits of a as a decimal number: 0x12 (18) gives "12" and returns 12. Hex
        // text rejected by Kits.Empty.isDigitsOnly returns 0.
        String number = Integer.toHexString(a);
        if (Kits.Empty.isDigitsOnly(number)) {
            return Integer.parseInt(number);
        }
        return 0;
    }

    //压缩
    public static byte[] toGZip(byte[] data) {
        // Stays null if compression throws; the exception is only printed, never passed to the
        // caller.
        byte[] b = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(bos);
            gzip.write(data);
            gzip.finish();
            gzip.close();
            b = bos.toByteArray();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    //解压
    public static byte[] unGZip(byte[] data) {
        // Stays null when the input is not valid gzip or reading fails, and decodeBody hands that
        // null straight to its caller.
        byte[] b = null;
        try {
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            GZIPInputStream gzip = new GZIPInputStream(bis);
            byte[] buf = new byte[1024];
            int num;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((num = gzip.read(buf, 0, buf.length)) != -1) {
                bos.write(buf, 0, num);
            }
            b = bos.toByteArray();
            bos.flush();
            bos.close();
            gzip.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 将byte转换为一个整数，处理java中的byte的就是无符号
     */
    public static int unsignedByteToInt(byte b) {
        // Masking removes sign extension: (byte) 0xFF, which is -1, gives 255.
        return b & 0xFF;
    }
}
