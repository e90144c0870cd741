/*
 * Fetches a URL with ten-second connect and read timeouts and decodes the stream into a Drawable
 * named name. The result can be null when the bytes do not decode as an image. The connection is
 * closed whether decoding works or throws.
 */
package com.zalnovio.sdk.util;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads files from the network.
 */
public class FileUtil {

    /**
     * Downloads an image and decodes it; blocks, so call it off the main thread.
     */
    public static Drawable loadImageFromNetwork(String url, String name) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            return Drawable.createFromStream(in, name);
        } finally {
            connection.disconnect();
        }
    }
}
