/*
 * Success listener for reporting an ad show that only logs; because it holds no state, one shared
 * instance serves every request.
 */
package app.stat;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public final class AdShowCallbackListener implements volley.JsonRequests.JsonResponseListener<JSONObject> {

    public static final AdShowCallbackListener instance = new AdShowCallbackListener();

    @Override
    public final void onResponse(JSONObject response) {
        LogUtils.logi(null, "回传广告展示给广告成功");
    }
}
