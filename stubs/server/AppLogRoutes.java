// Stand-in server routes of the AppLog (embedded event log) backend.
package server;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AppLogRoutes {
    /** The log settings the config path hands out. */
    public static final String CONFIG = "{\"session_interval\":30,\"batch_event_interval\":60,\"fetch_interval\":3600}";

    public static void register(StandInServer server) {
        // The answer is deflated, then AES-CBC encrypted with the key and iv the request carries.
        server.route("/applog/service/2/log_settings/", req -> {
            JSONObject body = req.json();
            byte[] plain = ("{\"magic_tag\":\"ss_app_log\",\"config\":" + CONFIG + "}").getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
                out.write(plain);
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(body.getString("key").getBytes(StandardCharsets.ISO_8859_1), "AES"),
                    new IvParameterSpec(body.getString("iv").getBytes(StandardCharsets.ISO_8859_1)));
            return cipher.doFinal(zipped.toByteArray());
        });
        server.route("/applog/service/2/app_log/", req -> "{\"magic_tag\":\"ss_app_log\",\"message\":\"success\"}");
    }
}
