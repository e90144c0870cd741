/*
 * Hashes the UTF-8 bytes with MD5 and writes each of the 16 digest bytes as two lowercase hex
 * digits, so the result is always 32 characters. A null text is hashed as empty text. The method
 * returns "" only when digesting throws.
 */
package com.zalnovio.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digests for request signing.
 */
public class MD5Util {

    /**
     * Lowercase hex MD5 of the UTF-8 bytes of text ("" for null).
     */
    public static String md5Encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            LogTool.e("MD5Util", e);
            return "";
        }
    }
}
