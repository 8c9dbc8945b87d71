/*
 * Error listener that logs, at verbose level under "NetRequest", a failed request's method, URL,
 * request body, header string and error message. It then hands the error to the request's own
 * error listener, if the request has one.
 */
package app.stat;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Objects;

import net.lorralin.ApiRequest;

import org.json.JSONObject;

public final class NetRequestErrorListener implements volley.JsonRequests.ErrorListener {
    public final ViewTypeChecker request;
    public final String headerStr;

    public NetRequestErrorListener(ViewTypeChecker request, String headerStr) {
        // headerStr is supplied by the caller and is used only in the log output.
        this.request = request;
        this.headerStr = headerStr;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The ViewTypeChecker is read through its ApiRequest type, so method, url, requestData and
        // errorListener come from ApiRequest fields.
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
        // A request without a body logs an empty string rather than "null".
        LogUtils.logv("NetRequest", stringBuilder.append(jsonObject != null ? jsonObject.toString() : "").toString());
        LogUtils.logv("NetRequest", "hearerStr:" + headerStr);
        LogUtils.logv("NetRequest", new StringBuilder().append("Response:").append(error != null ? error.getMessage() : "").toString());
        LogUtils.logv("NetRequest", "============================");
        volley.JsonRequests.ErrorListener errorListener = request.errorListener;
        // When the request has no error listener of its own, the error stops here after logging.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }

    }
}
