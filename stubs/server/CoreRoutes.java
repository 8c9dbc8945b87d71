// Stand-in server routes of the SDK's start and statistics.
package server;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CoreRoutes {

    /** The statistics events received, as {eventName, params}. */
    public static final List<JSONObject> events = new CopyOnWriteArrayList<>();

    public static void register(StandInServer server) {
        server.route("/scenead_config_service/api/sdkConfig", req -> new JSONObject().put("curCity", "深圳"));
        server.route("/commerce_shence_service/api/common/uploadShenceData", req -> {
            events.add(req.json());
            return null;
        });
        server.route("/scenead_core_service/api/preDownload/config", req -> new JSONObject(StandInServer.readData("pre-download.json")));
    }
}
