// Stand-in for the SDK backend's mini-game hub (scenead_activity_service /api/ad/baoqu/game/*): the hub's
// switches and the red packets, whose counts each add uses up.
package server;

import org.json.JSONObject;

public class BaoQuRoutes {
    /** Red packets still to be filled, and filled packets waiting to be opened. */
    public static volatile int obtainable = 3, enable = 0, awarded = 0;

    public static void register(StandInServer server) {
        String base = "/scenead_activity_service/api/ad/baoqu/game";
        server.route(base + "/index", r -> state());
        server.route(base + "/redpacket/add", r -> {
            if (obtainable > 0) {
                obtainable--;
                enable++;
            }
            return state();
        });
        server.route(base + "/redpacket/open", r -> {
            if (enable > 0) enable--;
            awarded += 100;
            return state().put("redPacketCoin", 100).put("redPacketMultiple", 2).put("redPacketId", "rp-1").put("redPacketBusinessId", "biz-1");
        });
        server.route(base + "/redpacket/double", r -> {
            if (!"rp-1".equals(r.json().optString("redPacketId"))) throw new StandInServer.Failure(500, "no such red packet");
            awarded += 100;
            return state().put("redPacketCoin", 200).put("redPacketMultiple", 2);
        });
        server.route(base + "/redpacket/openAll", r -> {
            int coins = enable * 100;
            enable = 0;
            awarded += coins;
            return state().put("redPacketCoin", coins);
        });
    }

    static JSONObject state() throws Exception {
        return new JSONObject().put("exitPopupSwitch", true).put("redPacketSwitch", true)
                .put("obtainableRedPacketCount", obtainable).put("enableRedPacketCount", enable).put("awardedRedPacketCoin", awarded);
    }
}
