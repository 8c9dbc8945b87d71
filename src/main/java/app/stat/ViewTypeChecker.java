package app.stat;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import net.lorralin.ApiRequest;
import net.lorralin.JsonRequest;

import org.json.JSONObject;

import volley.JsonRequests;

/** An ApiRequest whose answer and error are logged (NetRequest*Listener) before its listeners get them. */
public class ViewTypeChecker extends ApiRequest {
    public static class Builder {
        public final ApiRequest.Builder requestBuilder;
        /** Gets the answer first, then successListener. */
        public JsonRequests.JsonResponseListener<JSONObject> resultListener;
        public JsonRequests.JsonResponseListener<JSONObject> successListener;

        public Builder(Context context) {
            requestBuilder = ApiRequest.builder(context);
        }
    }

    public ViewTypeChecker(Builder b) {
        super(chain(b));
    }

    private static ApiRequest.Builder chain(Builder b) {
        b.requestBuilder.successListener = (Response.Listener<JSONObject>) response -> {
            if (b.resultListener != null) b.resultListener.onResponse(response);
            if (b.successListener != null) b.successListener.onResponse(response);
        };
        return b.requestBuilder;
    }

    @Override
    public void execute() {
        String header = SceneAdSdk.createRequestHeaderStr(context);
        JsonRequest request = new JsonRequest(method, url, requestData, header,
                new NetRequestResponseListener(this, header), new NetRequestErrorListener(this, header), 0);
        if (retryPolicy != null) request.setRetryPolicy(retryPolicy);
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }
}
