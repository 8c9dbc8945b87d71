/*
 * Sends analytics payloads to the backend as JSON POST requests through a SensorsApiClient. A
 * single lazily created instance is shared. Each upload method wraps its payload, logs it at debug
 * level and builds a request with the same retry policy. The success and error listeners are
 * empty, so results and failures are not reported back to callers.
 */
package app.analytics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.AESUtils;

import lockscreen.SceneAdHelper;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataUploader {
    public SensorsApiClient apiClient;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    public static volatile SensorsDataUploader instance;

    public SensorsDataUploader() {
        apiClient = new SensorsApiClient(SceneAdSdk.getApplication());
    }

    /**
     * The lock is taken only while instance is still null, and the inner check stops two threads
     * that both saw null from each creating an instance.
     */
    public static SensorsDataUploader getInstance() {
        if (instance == null)
            synchronized (SensorsDataUploader.class) {
                if (instance == null)
                    instance = new SensorsDataUploader();
            }
        return instance;
    }

    public void uploadUserProperty(JSONObject properties) {
        ApiClient client = apiClient;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        String url = client.getUrl("/api/common/uploadShenceUserProperty");
        JSONObject params = new JSONObject();
        try {
            // The properties go under params; this request carries no create flag, unlike
            // uploadUserPropertyOnce.
            params.put("params", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logd("SensorsDataUploadController", SceneAdHelper.formatJson(params.toString()));

        // Initial timeout of 2500 ms with up to 3 retries; Volley adds timeout times multiplier on
        // each retry, so 1.0 doubles it: 2500, 5000, 10000, then 20000 ms.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        ApiRequest.RequestBuilder builder = client.requestBuilder();
        builder.url = url;
        builder.params = params;
        builder.retryPolicy = retryPolicy;
        builder.successListener = listener;
        builder.errorListener = errorListener;
        builder.method = Request.Method.POST;
        builder.build().execute();
    }

    /**
     * Same endpoint and payload as uploadUserProperty plus create set to true, the only difference
     * between the two requests.
     */
    public void uploadUserPropertyOnce(JSONObject properties) {
        ApiClient client = apiClient;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        String url = client.getUrl("/api/common/uploadShenceUserProperty");
        JSONObject params = new JSONObject();
        try {
            params.put("create", true);
            params.put("params", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtils.logd("SensorsDataUploadController", SceneAdHelper.formatJson(params.toString()));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        ApiRequest.RequestBuilder builder = client.requestBuilder();
        builder.url = url;
        builder.params = params;
        builder.retryPolicy = retryPolicy;
        builder.successListener = listener;
        builder.errorListener = errorListener;
        builder.method = Request.Method.POST;
        builder.build().execute();
    }

    /**
     * Sends one event: the properties are serialized, encrypted with AESUtils and sent as body,
     * with flag set to true, under the event name.
     */
    public void uploadEvent(String eventName, JSONObject properties) {
        ApiClient client = apiClient;
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject obj) {
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        String url = client.getUrl("/api/common/uploadShenceData");

        JSONObject params = new JSONObject();
        try {
            params.put("eventName", eventName);
            params.put("body",AESUtils.encrypt(properties.toString()));
            params.put("flag", true);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                params.put("params", properties);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

        // When encryption succeeded, the log shows the encrypted body, not the properties.
        LogUtils.logd("SensorsDataUploadController", SceneAdHelper.formatJson(params.toString()));

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 3, 1.0F);

        ApiRequest.RequestBuilder builder = client.requestBuilder();
        builder.url = url;
        builder.params = params;
        builder.retryPolicy = retryPolicy;
        builder.successListener = listener;
        builder.errorListener = errorListener;
        builder.method = Request.Method.POST;
        builder.build().execute();
    }
}
