/*
 * Logs the message of a failed error-statistics request; a single shared instance is exposed for
 * reuse.
 */
package stats.service;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

import text.TextBuilder;

public final class ErrorStatsErrorListener implements JsonRequests.ErrorListener {
    public static final ErrorStatsErrorListener INSTANCE = new ErrorStatsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        LogUtils.loge(null, TextBuilder.start("错误统计请求返回异常 ").append(volleyError.getMessage()).toString());
    }
}
