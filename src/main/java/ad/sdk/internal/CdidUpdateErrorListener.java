/*
 * Shared error callback for the CDID update request; it only logs the failed network response and
 * changes no state.
 */
package ad.sdk.internal;

import android.app.Application;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import text.TextBuilder;
import volley.JsonRequests;

/**
 * 更新用户Cdid接口请求错误
 *
 */
public final class CdidUpdateErrorListener implements JsonRequests.ErrorListener {

    public static final CdidUpdateErrorListener instance = new CdidUpdateErrorListener();

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Application application = SceneAdSdk.a;
        // networkResponse can be null when no response arrived, such as on a timeout.
        LogUtils.logi(null, TextBuilder.start("更新用户Cdid失败：").append(volleyError.networkResponse).toString());
    }
}
