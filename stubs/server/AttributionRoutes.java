// Stand-in server routes of the attribution area: activation, prejudge, installed-package lists.
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obraren.sceneadsdk.encode.AESUtils;

public final class AttributionRoutes {
    /** The channel the backend attributes this device to. */
    public static String channel = "nature";
    public static boolean nature = true;
    /** Audit status sent with the activation. */
    public static boolean status = true;
    /** How many of the next attribution requests fail (answer 500). */
    public static int failNext;
    /** The packages the backend lists; the last installed-package report. */
    public static JSONArray packages = new JSONArray();
    public static JSONArray reported;

    public static void register(StandInServer server) {
        StandInServer.Route attribution = request -> {
            if (failNext > 0) {
                failNext--;
                throw new IllegalStateException("attribution unavailable");
            }
            return new JSONObject().put("activityChannel", channel).put("isNatureChannel", nature).put("status", status);
        };
        server.route("/commerce_sdk_service/api/common/appStart", attribution);
        server.route("/commerce_attribution_service/api/predictAttribution", attribution);
        server.route("/commerce_data_service/api/countCoinCide/getTotalPackage",
                request -> new JSONObject().put("packageString", AESUtils.encrypt(packages.toString())));
        server.route("/commerce_data_service/api/countCoinCide/insertCoinCidePackage", request -> {
            reported = new JSONArray(request.body);
            return new JSONObject();
        });
    }
}
