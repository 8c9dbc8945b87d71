// Stand-in server routes of the statistics uploads: the stat cache batches and the user properties.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StatsRoutes {
    /** The stat-cache events received, one item of a batch each. */
    public static final List<JSONObject> statEvents = new CopyOnWriteArrayList<>();
    /** The user-property uploads received (bodies). */
    public static final List<JSONObject> userProperties = new CopyOnWriteArrayList<>();

    public static void register(StandInServer server) {
        // A batch is answered with the session ids taken; StatUploadSuccessListener reads them from the
        // data it is handed: {"data":{"sensorList":[{"sessionId":...},...]}}.
        server.route("/scenead_shence_service/api/sensor/event", req -> {
            JSONArray taken = new JSONArray();
            JSONArray items = req.json().optJSONArray("sensorList");
            for (int i = 0; items != null && i < items.length(); i++) {
                statEvents.add(items.getJSONObject(i));
                taken.put(new JSONObject().put("sessionId", items.getJSONObject(i).optString("sessionId")));
            }
            return new JSONObject().put("data", new JSONObject().put("sensorList", taken));
        });
        StandInServer.Route property = req -> {
            userProperties.add(req.json());
            return null;
        };
        server.route("/scenead_shence_service/api/common/uploadShenceUserProperty", property);
        server.route("/commerce_shence_service/api/common/uploadShenceUserProperty", property);
    }
}
