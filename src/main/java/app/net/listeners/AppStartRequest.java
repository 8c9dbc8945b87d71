package app.net.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;
import com.obraren.sceneadsdk.base.utils.device.Machine;

import java.net.URLEncoder;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

import org.json.JSONObject;

import volley.JsonRequests;
import signature.DeviceSignature;

/**
 * Client for the app-start call; getUrl and getFunName name the same service.
 */
public class AppStartRequest extends ApiClient {
    public AppStartRequest(Context context) {
        super(context);
    }

    @Override // net.lorralin.ApiClient
    public String getUrl(String str) {
        return NetSeverUtils.buildUrl(NetSeverUtils.getBaseHost(), "commerce_sdk_service", str);
    }

    /**
     * Sends the app-start body; withSignature adds the signatureM field. Any exception while building or
     * sending is only printed, so neither listener is called in that case.
     */
    public void requestAppStart(boolean withSignature, final JsonRequests.JsonResponseListener<JSONObject> jsonResponseListener, final JsonRequests.ErrorListener errorListener) {
        String url = getUrl("/api/common/appStart");
        try {
            JSONObject body = new JSONObject();
            String userAgentWeb = Machine.getUserAgentWeb();
            String userAgentHttp = Machine.getUserAgentHttp();
            // Empty or null user-agent strings are left out of the body instead of being sent
            // blank.
            if (!TextUtils.isEmpty(userAgentWeb)) {
                body.put("uaWeb", URLEncoder.encode(userAgentWeb));
            }
            if (!TextUtils.isEmpty(userAgentHttp)) {
                body.put("uaHttp", URLEncoder.encode(userAgentHttp));
            }
            if (withSignature) {
                // When withSignature is set the key is always present: a signature when getMac is non-empty,
                // otherwise an empty string.
                body.put("signatureM", !TextUtils.isEmpty(Machine.getMac(mContext)) ? DeviceSignature.getInstance().sign(Machine.getMac(mContext)) : "");
            }
            ApiRequest.RequestBuilder requestBuilder = requestBuilder();
            requestBuilder.url = url;
            requestBuilder.requestData = body;
            requestBuilder.successListener = jsonResponseListener;
            requestBuilder.errorListener = errorListener;
            requestBuilder.method = Request.Method.POST;
            requestBuilder.build().request();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // net.lorralin.ApiClient
    public String getFunName() {
        return "commerce_sdk_service";
    }
}
