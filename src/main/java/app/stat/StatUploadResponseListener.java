/*
 * Logs a successful stat upload under the stat log tag; StatUploadSuccessListener is what sets the
 * rows' uploaded flag.
 */
package app.stat;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

public class StatUploadResponseListener implements volley.JsonRequests.JsonResponseListener<JSONObject> {


    @Override
    public void onResponse(JSONObject response) {
        LogUtils.logd("xmscenesdk_STAT_LOG", "神策事件上传成功");
    }
}
