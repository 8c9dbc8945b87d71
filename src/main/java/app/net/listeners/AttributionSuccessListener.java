/*
 * Shared success callback for attribution reporting that ignores the response object and only logs
 * a fixed message.
 */
package app.net.listeners;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public final class AttributionSuccessListener implements JsonRequests.JsonResponseListener {
    public static final AttributionSuccessListener INSTANCE = new AttributionSuccessListener();

    @Override // response.JsonRequests.JsonResponseListener
    public final void onResponse(Object obj) {
        LogUtils.logd("xmscenesdk_net_behavior", "自定义归因回传调用成功");
    }
}
