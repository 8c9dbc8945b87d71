/*
 * Adapts a raw JSON login response into a WxUserLoginResult via fastjson and passes the parsed
 * object on to the wrapped listener.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public final class LoginCallbackAdapter implements volley.JsonRequests.JsonResponseListener {

    public final volley.JsonRequests.JsonResponseListener callback;

    public LoginCallbackAdapter(volley.JsonRequests.JsonResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        volley.JsonRequests.JsonResponseListener jsonResponseListener = this.callback;
        JSONObject jsonObject = (JSONObject) obj;

        // With no wrapped listener, the response is ignored without parsing; the response object
        // must be a JSONObject.
        if (jsonResponseListener != null) {
            WxUserLoginResult parseObject = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
            jsonResponseListener.onResponse(parseObject);
        }
    }
}
