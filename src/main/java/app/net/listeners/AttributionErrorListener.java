/*
 * Volley error callback for attribution reporting, shared through INSTANCE; it only logs the
 * error's message under the net-behavior tag and takes no other action.
 */
package app.net.listeners;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public final class AttributionErrorListener implements JsonRequests.ErrorListener {
    public static final AttributionErrorListener INSTANCE = new AttributionErrorListener();

    @Override // response.JsonRequests.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传失败" + volleyError.getMessage());
    }
}
