package app.solvalia;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import volley.JsonRequests;

public class UploadSuccessListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final JsonRequests.JsonResponseListener callback;
    public UploadSuccessListener(JsonRequests.JsonResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The callback runs before logging. With a null callback the response is only logged.
        if (callback != null) {
            callback.onResponse(response);
        }

        String tag = "xmscenesdk_SolvaLia";
        // Logs a fixed message when the response is null.
        String msg = (response == null) ? "上传包名成功" : response.toString();
        LogUtils.logd(tag, msg);
    }
}
