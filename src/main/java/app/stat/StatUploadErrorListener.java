/*
 * Logs a failed stat upload with the Volley error message under the stat log tag; it does not
 * reset is_upload on the rows that were sent.
 */
package app.stat;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class StatUploadErrorListener implements volley.JsonRequests.ErrorListener {


    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.logd("xmscenesdk_STAT_LOG", text.TextBuilder.start("神策事件上传失败").append(error.getMessage()).toString());
    }
}
