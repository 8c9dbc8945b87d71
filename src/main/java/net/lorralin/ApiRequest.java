package net.lorralin;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;

import volley.JsonRequests;

/**
 * One backend request: a JSON body sent with volley as a {@link JsonRequest} carrying the SDK's
 * request header; volley delivers the answer on the main thread. Callers fill a builder under any
 * of the names the SDK uses for its fields and for sending (execute, send, request).
 */
public class ApiRequest {

    private static RequestQueue queue;

    public final Context context;
    public final String url;
    public final int method;
    public final JSONObject requestData;
    public final JSONArray jsonArray;
    public final RetryPolicy retryPolicy;
    public final JsonRequests.JsonResponseListener<JSONObject> successListener;
    public final JsonRequests.ErrorListener errorListener;

    /** The builder's fields; several names per field, the first non-null wins. */
    public static class RequestBuilder {
        public final Context context;
        public String url;
        public int method = Request.Method.POST;
        public JSONObject body, json, requestData, params, jsonObjectParams;
        public JSONArray jsonArrayParams;
        public Response.Listener successListener, responseListener, callback, successCallback, success;
        public Response.ErrorListener errorListener, failureCallback, fail;
        public RetryPolicy retryPolicy;

        public RequestBuilder(Context context) {
            this.context = context;
        }

        public ApiRequest build() {
            return new ApiRequest(this);
        }
    }

    public static class Builder extends RequestBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @SafeVarargs
    private static <T> T first(T... values) {
        for (T v : values) {
            if (v != null) return v;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public ApiRequest(RequestBuilder b) {
        context = b.context == null ? SceneAdSdk.getApplication() : b.context.getApplicationContext();
        url = b.url == null || b.url.startsWith("http") ? b.url : NetSeverUtils.getBaseHost() + b.url;
        method = b.method;
        requestData = first(b.body, b.json, b.requestData, b.params, b.jsonObjectParams);
        jsonArray = b.jsonArrayParams;
        retryPolicy = b.retryPolicy;
        Response.Listener<JSONObject> ok = first(b.successListener, b.responseListener, b.callback, b.successCallback, b.success);
        Response.ErrorListener ko = first(b.errorListener, b.failureCallback, b.fail);
        successListener = ok == null ? null : ok::onResponse;
        errorListener = ko == null ? null : ko::onErrorResponse;
    }

    public void execute() {
        JsonRequest request = new JsonRequest(method, url, requestData, SceneAdSdk.createRequestHeaderStr(context), successListener, errorListener, 0) {
            @Override
            public byte[] getBody() {
                return jsonArray == null ? super.getBody() : jsonArray.toString().getBytes(StandardCharsets.UTF_8);
            }
        };
        if (retryPolicy != null) request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    /** The one volley queue of the SDK. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (queue == null) {
            // Built as Volley.newRequestQueue would on API 9+, without its pre-9 HttpClient branch.
            queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    public void send() {
        execute();
    }

    public void request() {
        execute();
    }
}
