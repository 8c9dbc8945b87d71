// Stand-in for the SDK's backend and the game's server (not rebuilt): one loopback HTTP server answering the paths the code calls.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

/**
 * HOW TO ADD ROUTES (the hook): put a class named {@code server.<Area>Routes} in stubs/server/
 * (one file per area, e.g. CoinRoutes.java) with
 * {@code public static void register(StandInServer server)} that calls
 * {@code server.route("/<service>/api/...", request -> answer)}. start() finds every *Routes class
 * beside this one and calls its register. An answer that is a byte[] or String is sent as is;
 * anything else (JSONObject, JSONArray, bean, null) goes back in the SDK's envelope
 * {"code":0,"msg":"","data":answer}; throw {@link Failure} for {"code":c,"msg":m}. A path ending in
 * "/" matches every path under it. Keep a route's state in its own class (e.g. a static field).
 * Data files (e.g. the ad-position config) sit beside this file: {@link #readData}.
 *
 * The address is a setting: start() binds loopback (port from -Dsceneadsdk.port, else any free
 * one) and sets the system property sceneadsdk.host (NetSeverUtils.getBaseHost) to it; it also
 * makes itself the JVM's http proxy, so http:// hosts spelled out in the code reach it as well.
 */
public final class StandInServer {

    /** A request as a route sees it. */
    public static final class Request {
        public String method;
        public String path;
        public String query;
        public Headers headers;
        public String body;
        public byte[] bytes;

        /** The body as JSON ({} when empty or not an object). */
        public JSONObject json() {
            try {
                return new JSONObject(body);
            } catch (Exception e) {
                return new JSONObject();
            }
        }
    }

    public interface Route {
        Object answer(Request request) throws Exception;
    }

    /** Thrown by a route to answer with an error code. */
    public static final class Failure extends Exception {
        public final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static StandInServer instance;

    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    /** Every request received, oldest first (tests read it). */
    public final List<Request> received = new CopyOnWriteArrayList<>();

    private HttpServer http;

    public String baseUrl;

    /** Starts the one server of this JVM, once; later calls give the same server. */
    public static synchronized StandInServer start() throws IOException {
        if (instance == null) {
            StandInServer s = new StandInServer();
            s.registerAll();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger("sceneadsdk.port", 0)), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            s.baseUrl = "http://localhost:" + s.http.getAddress().getPort() + "/";
            instance = s;
        }
        System.setProperty("sceneadsdk.host", instance.baseUrl);
        // Plain-http hosts the code spells out (e.g. http://adp.adserver.example/) reach this
        // server too: it is the JVM's http proxy, and answers by path.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(instance.http.getAddress().getPort()));
        return instance;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The text of a data file in stubs/server/. */
    public static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File("stubs/server", name).toPath()), StandardCharsets.UTF_8);
    }

    private void registerAll() {
        File dir = new File(URI.create(StandInServer.class.getResource("StandInServer.class").toString())).getParentFile();
        for (String name : dir.list()) {
            if (name.endsWith("Routes.class") && !name.contains("$")) {
                try {
                    Class.forName("server." + name.replace(".class", "")).getMethod("register", StandInServer.class).invoke(null, this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(name, e);
                }
            }
        }
    }

    private Route find(String path) {
        Route r = routes.get(path);
        String best = null;
        for (String p : routes.keySet()) {
            if (r == null && p.endsWith("/") && path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
        }
        return r != null ? r : best == null ? null : routes.get(best);
    }

    private void handle(HttpExchange ex) throws IOException {
        Request req = new Request();
        req.method = ex.getRequestMethod();
        String raw = ex.getRequestURI().getRawPath();
        int amp = raw.indexOf('&');
        req.path = amp < 0 ? raw : raw.substring(0, amp);
        req.query = ex.getRequestURI().getRawQuery();
        req.headers = ex.getRequestHeaders();
        InputStream in = ex.getRequestBody();
        if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) in = new GZIPInputStream(in);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        req.bytes = buf.toByteArray();
        req.body = buf.toString(StandardCharsets.UTF_8);
        received.add(req);
        byte[] reply;
        int status = 200;
        Route route = find(req.path);
        try {
            if (route == null) {
                status = 404;
                reply = ("no route " + req.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object answer = route.answer(req);
                reply = answer instanceof byte[] ? (byte[]) answer
                        : answer instanceof String ? ((String) answer).getBytes(StandardCharsets.UTF_8)
                        : envelope(0, "", answer);
            }
        } catch (Failure f) {
            reply = envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, reply.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply);
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code).put("msg", msg);
            if (data != null) o.put("data", data instanceof JSONObject || data instanceof org.json.JSONArray ? data : new JSONObject(com.alibaba.fastjson.JSON.toJSONString(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return o.toString().getBytes(StandardCharsets.UTF_8);
    }
}
