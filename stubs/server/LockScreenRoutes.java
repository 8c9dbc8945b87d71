// Stand-in server routes of the lock-screen module: its config and the usage heartbeat.
package server;

import org.json.JSONObject;

public final class LockScreenRoutes {
    public static void register(StandInServer server) {
        server.route("/scenead_core_service/api/lockScreen/config", request -> new JSONObject("{\"limit\":5,\"priorities\":{\"com.melterel.tiledbombx\":10}}"));
        server.route("/scenead_core_service/api/common/heartbeat", request -> null);
    }
}
