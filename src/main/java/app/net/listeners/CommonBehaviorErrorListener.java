/*
 * Volley error callback for common-behavior reporting, shared through INSTANCE; it only logs the
 * error's message under its own tag and takes no other action.
 */
package app.net.listeners;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public final class CommonBehaviorErrorListener implements JsonRequests.ErrorListener {
    public static final CommonBehaviorErrorListener INSTANCE = new CommonBehaviorErrorListener();

    @Override // response.JsonRequests.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传失败" + volleyError.getMessage());
    }
}
