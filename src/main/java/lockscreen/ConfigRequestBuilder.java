package lockscreen;

import com.android.volley.Response;

import org.json.JSONObject;

// Requests of the lock-screen module to the SDK's server.
public interface ConfigRequestBuilder {
    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener);

    void uploadHeartbeat(JSONObject body);
}
