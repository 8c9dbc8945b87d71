package app.tracker;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** HTTP of the engine. baseUrl is the log server; SdkCore.init sets it from the server setting. */
public final class RequestUtils {
    public static String baseUrl;

    public static final class Response {
        public int code;
        /** The body of a 200 answer, else null. */
        public byte[] data;
    }

    public static String buildUrl(String url, String base) {
        return url.startsWith("http") ? url : base + url;
    }

    public static HashMap<String, String> getHeaders() {
        HashMap<String, String> h = new HashMap<>();
        h.put("Content-Type", "application/json; charset=utf-8");
        return h;
    }

    /** method 1 is POST, 0 GET. */
    public static Response request(int method, String url, HashMap<String, String> headers, byte[] body, int type) {
        Response r = new Response();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            for (Map.Entry<String, String> e : headers.entrySet()) conn.setRequestProperty(e.getKey(), e.getValue());
            if (method == 1) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            r.code = conn.getResponseCode();
            if (r.code == 200) {
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
                    r.data = bos.toByteArray();
                }
            }
        } catch (Exception e) {
            DebugLog.logError(e);
        }
        return r;
    }

    public static String post(int method, String url, HashMap<String, String> headers, byte[] body) {
        byte[] data = request(method, url, headers, body, 0).data;
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static void handleResponse(JSONObject response) {
        if (DebugLog.enabled) DebugLog.log("response " + response, null);
    }
}
