/*
 * Encodes text as UTF-8, then as Base64 with no line breaks, so the result stays on one line. A
 * null text gives an empty string.
 */
package com.zalnovio.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 of text.
 */
public class Base64Util {

    /**
     * Base64 (no line breaks) of the UTF-8 bytes of text.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
