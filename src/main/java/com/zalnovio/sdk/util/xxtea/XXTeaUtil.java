/*
 * Decrypts Base64 XXTEA data. The text is Base64-decoded, and the key is padded or cut to 16
 * bytes. Both are packed into little-endian ints, and the rounds run backwards over the int array
 * in place. The result is unpacked using the byte length stored in its last word. A stored length
 * out of range yields null, which the public method passes on as null text.
 */
package com.zalnovio.sdk.util.xxtea;

import android.util.Base64;

import com.zalnovio.sdk.util.LogTool;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA decryption of Base64 data (the format the platform sends the data-center key in): the
 * key is the UTF-8 text zero-padded or cut to 16 bytes, words are little-endian, and the last word
 * of the plain data holds its byte length.
 */
public class XXTeaUtil {

    private static final int DELTA = 0x9E3779B9;

    /**
     * The decrypted text, or null (never an exception) when data is not Base64 XXTEA data that
     * this key decrypts.
     */
    public static String decryptBase64StringToString(String data, String key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; the catch turns
            // that into null.
            byte[] plain = decrypt(Base64.decode(data, Base64.DEFAULT), key.getBytes(StandardCharsets.UTF_8));
            return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogTool.e("XXTeaUtil", e);
            return null;
        }
    }

    private static byte[] decrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        byte[] fixedKey = new byte[16];
        // A key shorter than 16 bytes is padded with zero bytes. Bytes past 16 are ignored, so two
        // keys that share their first 16 bytes decrypt alike.
        System.arraycopy(key, 0, fixedKey, 0, Math.min(key.length, 16));
        return toByteArray(decrypt(toIntArray(data), toIntArray(fixedKey)));
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // The XXTEA mixing function. k[p & 3 ^ e] picks one of the four key words from the word
        // position and the round's e.
        return (z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    private static int[] decrypt(int[] v, int[] k) {
        int n = v.length - 1;
        // Input of fewer than two words is returned unchanged, and toByteArray then reads the
        // length from that single word.
        if (n < 1) {
            return v;
        }
        int p;
        int e;
        int y = v[0];
        int z;
        // The round count is 6 + 52 / words. For 4 words that is 6 + 13 = 19, so sum starts at 19
        // * DELTA and reaches 0 after 19 subtractions; int overflow wraps, as it does during
        // encryption.
        int q = 6 + 52 / (n + 1);
        int sum = q * DELTA;
        while (sum != 0) {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--) {
                z = v[p - 1];
                // Each word is undone from last to second, using its left neighbour z and the
                // already-restored right neighbour y.
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            // p is 0 here, so the first word uses the last word, wrapped around, as its left
            // neighbour.
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    private static int[] toIntArray(byte[] data) {
        // Rounds the length up to whole words. Example: 10 bytes give 3 ints, and the third int's
        // top two bytes stay zero.
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result = new int[n];
        for (int i = 0; i < data.length; i++) {
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    /** The bytes of data; its last word holds their length (null when that length doesn't fit). */
    private static byte[] toByteArray(int[] data) {
        // n is the byte capacity of every word but the last, and the stored length must fall
        // within the final data word, from n - 3 to n. Example: 3 words give n = 8, so only
        // lengths 5 to 8 are accepted.
        int n = (data.length << 2) - 4;
        int m = data[data.length - 1];
        if (m < n - 3 || m > n) {
            return null;
        }
        n = m;
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++) {
            // Little-endian: byte i is taken from bits (i mod 4) * 8 of word i / 4.
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
