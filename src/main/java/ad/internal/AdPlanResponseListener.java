/*
 * Turns a plan response into an AdPlanDto by parsing the JSON object's "adPlanDto" field with
 * fastjson. If the plan carries a launch protocol under its resource, the plan is posted to the
 * callback through SceneAdHelper.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import org.json.JSONObject;
import volley.JsonRequests;

public final class AdPlanResponseListener implements JsonRequests.JsonResponseListener {
	public final ResultCallback callback;

	public AdPlanResponseListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onResponse(Object responseObj) {
		ResultCallback resultCallback = callback;
		JSONObject it = (JSONObject) responseObj;
		AdPlanDto result = JSON.parseObject(it.optString("adPlanDto"), AdPlanDto.class);
		// A missing plan, resource or launch value throws out of onResponse instead of reaching
		// the callback.
		if (result == null || result.getResourceDto() == null || result.getResourceDto().getLaunch() == null) {
			throw new RuntimeException("直客广告下发的跳转协议为null");
		} else {
			SceneAdHelper.postCallback(resultCallback, result);
		}
	}
}
