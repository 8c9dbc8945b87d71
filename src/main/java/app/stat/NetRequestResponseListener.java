/*
 * Success listener that logs, at verbose level under "NetRequest", a completed request's method,
 * URL, request body, header string and response JSON. It then passes the response to the request's
 * own success listener, if the request has one.
 */
package app.stat;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Objects;

import net.lorralin.ApiRequest;

import org.json.JSONObject;

public final class NetRequestResponseListener implements volley.JsonRequests.JsonResponseListener<JSONObject> {
    public final ViewTypeChecker request;
    public final String headerStr;

    public NetRequestResponseListener(ViewTypeChecker request, String headerStr) {
        // headerStr is supplied by the caller and is used only in the log output.
        this.request = request;
        this.headerStr = headerStr;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // The ViewTypeChecker is read through its ApiRequest type, so method, url, requestData and
        // successListener come from ApiRequest fields.
        ApiRequest request = this.request;
        String headerStr = this.headerStr;
        // A null request throws here, before anything is logged.
        Objects.requireNonNull(request);
        LogUtils.logv("NetRequest", "============================");
        LogUtils.logv("NetRequest", "拿到结果");
        LogUtils.logv("NetRequest", "Method:" + request.method);
        LogUtils.logv("NetRequest", "RequestUrl:" + request.url);
        StringBuilder stringBuilder = new StringBuilder().append("RequestData:");
        JSONObject jsonObject = request.requestData;
        LogUtils.logv("NetRequest", stringBuilder.append(jsonObject != null ? jsonObject.toString() : "").toString());
        LogUtils.logv("NetRequest", "hearerStr:" + headerStr);
        // A null response logs an empty string and is still forwarded as null.
        LogUtils.logv("NetRequest", new StringBuilder().append("Response:").append(response != null ? response.toString() : "").toString());
        LogUtils.logv("NetRequest", "============================");
        volley.JsonRequests.JsonResponseListener<JSONObject> successListener = request.successListener;
        // When the request has no success listener of its own, the response stops here after
        // logging.
        if (successListener != null) {
            successListener.onResponse(response);
        }

    }
}
