/*
 * Shared success callback for common-behavior reporting that ignores the response object and only
 * logs a fixed message.
 */
package app.net.listeners;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public final class CommonBehaviorSuccessListener implements JsonRequests.JsonResponseListener {
    public static final CommonBehaviorSuccessListener INSTANCE = new CommonBehaviorSuccessListener();

    @Override // response.JsonRequests.JsonResponseListener
    public final void onResponse(Object obj) {
        LogUtils.logd("xmscenesdk_net_common_behavior", "通用行为回传调用成功");
    }
}
