/*
 * API client for the "scenead_shence_service" function that uploads user properties with a POST.
 */
package app.pelnedex.support;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import volley.JsonRequests;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenceUploadService extends ApiClient {

    public ShenceUploadService(Context context) {
        super(context);
    }

    @Override
    public String getFunName() {
        return "scenead_shence_service";
    }

    public void uploadUserProperty(JSONObject params, JsonRequests.JsonResponseListener<JSONObject> onSuccess, JsonRequests.ErrorListener onError) {
        // The address comes from getHostXmsensors rather than getUrl.
        String url = getHostXmsensors("/api/common/uploadShenceUserProperty");
        try {
            // The caller's params object is nested under the key "params", so {"a":1} is sent as
            // {"params":{"a":1}}.
            JSONObject payload = new JSONObject();
            payload.put("params", params);
            ApiRequest.RequestBuilder b = requestBuilder();
            b.url = url;
            b.requestData = payload;
            b.success = onSuccess;
            b.fail = onError;
            b.method = Request.Method.POST;
            ApiRequest req = b.build();
            req.request();
        } catch (JSONException e) {
            LogUtils.loge("UploadShenceNetController", e);
            e.printStackTrace();
        }
    }
}
