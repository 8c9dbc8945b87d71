package app.solvalia;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

/**
 * 包名上报
 */
public class UploadErrorListener implements JsonRequests.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "xmscenesdk_SolvaLia";
        // Logs a fixed message when Volley supplies no error.
        String msg = (error == null) ? "上传包名失败" : error.getMessage();
        LogUtils.loge(tag, msg);
    }
}
