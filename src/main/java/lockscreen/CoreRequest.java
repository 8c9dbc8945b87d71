package lockscreen;

import android.content.Context;

import com.android.volley.Response;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

import org.json.JSONObject;

// The lock-screen module's client of scenead_core_service: its config and the heartbeat upload.
public class CoreRequest extends ApiClient implements ConfigRequestBuilder {
    public JSONObject params = new JSONObject();
    public ApiRequest.Builder builder;

    public CoreRequest(Context context) {
        super(context);
        builder = requestBuilder();
    }

    @Override
    public String getFunName() {
        return "scenead_core_service";
    }

    @Override
    public void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        builder.url = getUrl("/api/lockScreen/config");
        builder.body = params;
        builder.success = listener;
        builder.fail = errorListener;
        builder.build().execute();
    }

    @Override
    public void uploadHeartbeat(JSONObject body) {
        ApiRequest.Builder heartbeatBuilder = requestBuilder();
        heartbeatBuilder.url = getUrl("/api/common/heartbeat");
        heartbeatBuilder.body = body;
        heartbeatBuilder.build().execute();
    }
}
