// Stand-in for the AIHelp customer-service kit (net.aihelp.core.net.http.AIHelpRequest): HTTP requests.
package net.aihelp.core.net.http;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends JSON POST requests on a background thread.
 */
public class AIHelpRequest {

    /** Result of a request: the HTTP code (-1 when it failed to be sent) and the body or error text. */
    public interface Callback {
        void onResponse(int code, String body);
    }

    private static final AIHelpRequest INSTANCE = new AIHelpRequest();

    public static AIHelpRequest getInstance() {
        return INSTANCE;
    }

    public void requestPostByJson(String url, JSONObject body, Callback callback) {
        new Thread(() -> {
            int code = -1;
            String text;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(String.valueOf(body).getBytes(StandardCharsets.UTF_8));
                }
                code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[4096];
                    for (int n; (n = in.read(b)) > 0; ) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                }
                text = buf.toString("UTF-8");
                conn.disconnect();
            } catch (Exception e) {
                text = e.toString();
            }
            if (callback != null) {
                callback.onResponse(code, text);
            }
        }, "aihelp-request").start();
    }
}
