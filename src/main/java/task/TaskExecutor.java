package task;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.Logger;

/** The one infoc upload thread, and the POST that all upload tasks share. */
public final class TaskExecutor {
    /** Base address of the infoc receiver; AnalyticsReporter.init sets it from the server setting. */
    public static String url;
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    /** POSTs the bytes to url + path ("/c/" plain, "/e/" encrypted); true on HTTP 200. */
    public boolean post(String path, byte[] body) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url + path).openConnection();
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            } catch (IOException e) {
                conn.disconnect();
                throw e;
            }
            int code = conn.getResponseCode();
            conn.disconnect();
            return code == 200;
        } catch (Exception e) {
            Logger.warn("infoc upload failed: " + e);
            return false;
        }
    }
}
