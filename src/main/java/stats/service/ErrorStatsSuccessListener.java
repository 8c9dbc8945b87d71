/*
 * Logs a fixed debug line when an error-statistics request succeeds, ignoring the response body; a
 * single shared instance is exposed for reuse.
 */
package stats.service;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public final class ErrorStatsSuccessListener implements JsonRequests.JsonResponseListener {
    public static final ErrorStatsSuccessListener INSTANCE = new ErrorStatsSuccessListener();

    @Override
    public final void onResponse(Object response) {
        LogUtils.logd(null, "错误统计请求返回正常");
    }
}
