// Stand-in server routes of the ad config service (commerce_adp_service): the position rules
// (ruleList), the product-id map (posList) and the positions to preload (preLoad), read from ad-positions.json beside this file.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdRoutes {
    /** While true, ruleList answers with a server error (a test of the config cache sets it). */
    public static volatile boolean failRuleList;

    public static void register(StandInServer server) {
        server.route("/commerce_adp_service/api/ad/config/ruleList", request -> {
            if (failRuleList) {
                throw new StandInServer.Failure(500, "ruleList unavailable");
            }
            String position = request.json().optString("position");
            JSONObject config = data().getJSONObject("positions").optJSONObject(position);
            if (config == null) {
                throw new StandInServer.Failure(-1, "没有广告规则配置: " + position);
            }
            return config;
        });
        server.route("/commerce_adp_service/api/ad/config/posList",
                request -> new JSONObject().put("configs", data().optJSONArray("posList") != null ? data().getJSONArray("posList") : new JSONArray()));
        server.route("/commerce_adp_service/api/ad/config/preLoad", request -> data().getJSONObject("preLoad"));
    }

    private static JSONObject data() throws Exception {
        return new JSONObject(StandInServer.readData("ad-positions.json"));
    }
}
