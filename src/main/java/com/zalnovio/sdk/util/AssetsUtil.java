/*
 * Reads one key from the settings asset. The file is opened and parsed again on every call, with
 * no caching.
 */
package com.zalnovio.sdk.util;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK settings (key=value lines) from the asset file aw_config.properties.
 */
public class AssetsUtil {

    private static final String CONFIG_FILE = "aw_config.properties";

    /**
     * Returns the value of key, or "" when the file or the key is missing.
     */
    public static String getValue(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (Exception e) {
            LogTool.e("AssetsUtil", e);
            // Any open or parse failure is logged and gives the same "" as a missing key.
            return "";
        }
        // Trimmed, so spaces left around the value in the file are dropped.
        return properties.getProperty(key, "").trim();
    }
}
