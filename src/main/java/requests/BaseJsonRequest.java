package requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import http.RawResponse;
import volley.JsonRequests;

/**
 * Volley's toolbox.JsonRequest with its lock and listener in view: sends a JSON body and hands the
 * parse to parseNetworkResponse(RawResponse).
 */
public abstract class BaseJsonRequest extends Request<Object> {

    public final Object lock = new Object();

    public JsonRequests.JsonResponseListener<JSONObject> listener;

    public final String requestBody;

    public BaseJsonRequest(int method, String url, JSONObject jsonRequest, JsonRequests.JsonResponseListener<JSONObject> listener, JsonRequests.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
    }

    public abstract JsonRequests<JSONObject> parseNetworkResponse(RawResponse response);

    @Override
    protected final Response<Object> parseNetworkResponse(NetworkResponse response) {
        JsonRequests<JSONObject> parsed = parseNetworkResponse(new RawResponse(response));
        return parsed.error == null ? Response.success(parsed.result, parsed.cacheEntry) : Response.error(parsed.error);
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }
}
