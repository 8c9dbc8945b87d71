package app.solvalia;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import volley.JsonRequests;

public class SolvaLiaSuccessListener implements JsonRequests.JsonResponseListener<JSONObject> {
    private final JsonRequests.JsonResponseListener listener;

    public SolvaLiaSuccessListener(JsonRequests.JsonResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The listener runs before logging. With a null listener the response is only logged.
        if (listener != null) {
            listener.onResponse(response);
        }

        String tag = "xmscenesdk_SolvaLia";
        // Logs a fixed message when the response is null.
        String msg = (response == null) ? "获取包名成功" : response.toString();
        LogUtils.logd(tag, msg);
    }
}
