// Stand-in server routes of the downloads and web areas: the plugin list and files, an APK, the install-reminder config, the SDK's web pages.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadRoutes {
    /** The plugin files served under /plugins/; "flaky.plugin" first answers wrong bytes, "slow.plugin" first waits for gate. */
    public static final Map<String, byte[]> plugins = new ConcurrentHashMap<>();
    /** How often each plugin file was asked for. */
    public static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** The files the plugin list names, comma-separated. */
    public static volatile String listed = "ad.plugin";
    /** Holds the first answer of "slow.plugin" until opened. */
    public static volatile java.util.concurrent.CountDownLatch gate = new java.util.concurrent.CountDownLatch(0);
    public static final byte[] APK = "PK\u0003\u0004 stand-in apk".getBytes(StandardCharsets.ISO_8859_1);

    static {
        for (String name : new String[]{"ad.plugin", "flaky.plugin", "slow.plugin"}) {
            plugins.put(name, ("plugin " + name).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public static void register(StandInServer server) {
        // body {"host": n}
        server.route("/scenead_core_service/api/ad/plugin/list", req -> {
            String names = listed;
            JSONArray list = new JSONArray();
            int version = 1;
            for (String name : names.split(",")) {
                list.put(new JSONObject().put("url", server.baseUrl + "plugins/" + name)
                        .put("md5", md5(plugins.get(name))).put("plugin", version++));
            }
            return new JSONObject().put("pluginList", list.toString());
        });
        server.route("/scenead_core_service/api/adPlugin/config", req -> new JSONObject().put("appIds", new JSONObject().put("csj", "5000001")));
        server.route("/plugins/", req -> {
            String name = req.path.substring("/plugins/".length());
            int hit = hits.merge(name, 1, Integer::sum);
            if (name.equals("slow.plugin") && hit == 1) gate.await(10, java.util.concurrent.TimeUnit.SECONDS);
            return name.equals("flaky.plugin") && hit == 1 ? "wrong bytes".getBytes(StandardCharsets.UTF_8) : plugins.get(name);
        });
        server.route("/apk/", req -> APK);
        server.route("/scenead_config_service/api/sdkConfig/csj", req -> new JSONObject().put("open", true).put("delaySeconds", 5));
        server.route("/scenead_frontend/", req -> "<html><body><h1>" + req.path + "</h1></body></html>");
    }
}
