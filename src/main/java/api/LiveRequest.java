package api;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A call to the live API: its params posted as a form to the path on the API host.
 */
public class LiveRequest {
    public final String path;
    public final Map<String, String> params;

    public LiveRequest(String path, Map<String, String> params) {
        this.path = path;
        this.params = params;
    }

    /** The server's reply. */
    public String execute() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL(NetSeverUtils.getBaseHost() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            http.disconnect();
            throw ex;
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            in.transferTo(reply);
            return reply.toString("UTF-8");
        } finally {
            http.disconnect();
        }
    }
}
