// Stand-in server routes of the SDK's own ads ("commonad" plans, the interactive-ad config, the click report, a short video).
package server;

import org.json.JSONObject;

/**
 * /scenead_core_service/api/ad/plan/{position}: the position's plan (position "0" has none);
 * /scenead_core_service/api/adInteract/config/{position}: the interactive ad;
 * /scenead_core_service/api/ad/click: the click report the plans' click URL names;
 * /video/zhike.mp4: a short video file.
 */
public final class OwnAdRoutes {

    public static void register(StandInServer server) {
        server.route("/scenead_core_service/api/ad/plan/", request -> {
            String position = request.path.substring(request.path.lastIndexOf('/') + 1);
            if ("0".equals(position)) {
                throw new StandInServer.Failure(-1, "该广告位没有直客计划");
            }
            JSONObject material = new JSONObject()
                    .put("id", "m" + position).put("label", "直客广告 " + position).put("detail", "详情")
                    .put("button", "立即查看").put("icons", "").put("image", "").put("video", server.baseUrl + "video/zhike.mp4");
            JSONObject resource = new JSONObject()
                    .put("clickUrl", server.baseUrl + "scenead_core_service/api/ad/click?os=__OS__&aid=__ANDROIDID__&imei=__IMEI__&oaid=__OAID__")
                    .put("launch", "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + server.baseUrl + "landing\"}}")
                    .put("packageName", "");
            JSONObject plan = new JSONObject().put("id", "plan" + position).put("resourceId", "r" + position)
                    .put("materialDto", material).put("resourceDto", resource)
                    .put("skipTime", 5).put("awardTime", 3).put("closeDelayTime", 2)
                    .put("showResultView", true).put("resultRewardMoney", 0.5);
            return new JSONObject().put("adPlanDto", plan);
        });
        server.route("/scenead_core_service/api/adInteract/config/", request -> new JSONObject().put("adInteractRuleDto",
                new JSONObject().put("image", "").put("label", "互动广告")
                        .put("jumpProtocol", "{\"type\":\"webview\",\"param\":{\"htmlUrl\":\"" + server.baseUrl + "hudong\"}}")
                        .put("clickCallbackUrl", server.baseUrl + "scenead_core_service/api/adInteract/click")));
        server.route("/scenead_core_service/api/ad/click", request -> "ok");
        server.route("/scenead_core_service/api/adInteract/click", request -> new JSONObject());
        server.route("/video/zhike.mp4", request -> new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
    }
}
