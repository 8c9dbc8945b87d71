/*
 * Logs under the HdAdManager tag when uploading an interactive-ad click event fails, appending the
 * Volley error's message.
 */
package ad.internal;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;
import text.TextBuilder;

/**
 * 互动广告点击的埋点上传
 */
public class ClickUploadErrorListener implements JsonRequests.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError e) {
        LogUtils.logi("HdAdManager", TextBuilder.start("互动广告点击的埋点上传失败 : ").append(e.getMessage()).toString());
    }
}
