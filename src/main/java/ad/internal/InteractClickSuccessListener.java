/*
 * Logs under the HdAdManager tag that an interactive-ad click event uploaded successfully. The
 * response body is ignored.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public class InteractClickSuccessListener implements JsonRequests.JsonResponseListener {
    @Override
    public void onResponse(Object response) {
        LogUtils.logi("HdAdManager", "互动广告点击的埋点上传成功");
    }
}
