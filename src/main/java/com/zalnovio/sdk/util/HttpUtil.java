/*
 * Builds the request map that every platform call starts from, flattens a map into the key=value
 * string that gets signed, and sends a JSON POST. getBaseParamsMap reads Constants and the app
 * version at call time, so each new map has current values and a fresh time. Callers add their own
 * keys before calling getParamStr. sendPost reports only the status code, never the response body,
 * and turns any exception into an empty string.
 */
package com.zalnovio.sdk.util;

import com.zalnovio.sdk.Constants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters common to every platform call, the string they are signed over, and the
 * plain POST used by the event upload.
 */
public class HttpUtil {

    /**
     * A new map with app_id, channel_id, device_id, sdk_ver, app_ver and time (seconds).
     * Raw, so callers can hold it as HashMap&lt;String, Object&gt; or &lt;String, String&gt;.
     */
    public static HashMap getBaseParamsMap() {
        // HashMap keeps no insertion order, so getParamStr over this map follows hash order.
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", Constants.APP_ID);
        params.put("channel_id", Constants.CHANNEL_ID);
        params.put("device_id", Constants.OAID);
        params.put("sdk_ver", Constants.SDKVersionName.VERSION_NAME);
        String appVer = Kits.Package.getVersionName();
        // A missing version name becomes an empty string, so no null value enters the map.
        params.put("app_ver", appVer == null ? "" : appVer);
        // Whole seconds, truncated: 5999 ms gives "5".
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }

    /**
     * "k1=v1&amp;k2=v2" in the map's order ("" for a null or empty map).
     */
    public static String getParamStr(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Each value is written with its toString and is not URL-encoded, so {a=1, b=x}
                // gives "a=1&b=x", and a null value prints as null.
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * POSTs the JSON body with header "Authorization: header" and returns the HTTP status code as
     * text ("200" on success), or "" when the request could not be made. Blocks.
     */
    public static String sendPost(String url, String header, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Must be set before getOutputStream so that the request carries a body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Authorization", header);
            // The stream is closed before getResponseCode, which completes the request and reads
            // the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Every status, including 4xx and 5xx, comes back as its number; only an exception
            // gives "".
            return String.valueOf(connection.getResponseCode());
        } catch (Exception e) {
            LogTool.e("HttpUtil", e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
