package stats.service;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import r0.k_2;

import util.text.TextBuilder;

public final class ErrorStatsErrorListener implements k_2.a_2 {
    public static final ErrorStatsErrorListener INSTANCE = new ErrorStatsErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // A failure is only logged, with the error message appended to a fixed prefix.
        LogUtils.loge(null, TextBuilder.start("错误统计请求返回异常 ").append(volleyError.getMessage()).toString());
    }
}
