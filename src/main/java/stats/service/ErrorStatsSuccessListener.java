package stats.service;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import r0.k_2;

/**
 * Shared stateless instance. A successful error-stats response is only logged.
 */
public final class ErrorStatsSuccessListener implements k_2.b_2 {
    public static final ErrorStatsSuccessListener INSTANCE = new ErrorStatsSuccessListener();

    @Override
    public final void onResponse(Object response) {
        LogUtils.logd(null, "错误统计请求返回正常");
    }
}
