package app.solvalia;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

public class SolvaLiaErrorListener implements JsonRequests.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        String tag = "xmscenesdk_SolvaLia";
        // Logs a fixed message when Volley supplies no error.
        String msg = (error == null) ? "获取包名失败" : error.getMessage();
        LogUtils.loge(tag, msg);
    }
}
