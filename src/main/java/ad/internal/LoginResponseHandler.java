/*
 * Handles a successful login response: it parses it into a WxUserLoginResult, stores it on the
 * shared login state with its binding flags, and notifies and then clears every pending login
 * callback.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import attribution.AttributionManager;

import org.json.JSONObject;

public final class LoginResponseHandler implements volley.JsonRequests.JsonResponseListener {

    public final WeChatLoginManager state;

    public LoginResponseHandler(WeChatLoginManager state) {
        this.state = state;
    }

    @Override
    public final void onResponse(Object obj) {
        WeChatLoginManager state = this.state;
        JSONObject jsonObject = (JSONObject) obj;
        WxUserLoginResult parseObject = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);

        state.userInfo = parseObject;
        // The privacy change and flag updates happen only for a non-null result, yet the callbacks
        // still run and receive null.
        if (state.userInfo != null) {
            AttributionManager.getInstance().onPrivacyChanged(true);
            state.bound = state.userInfo.isBindWeixinFlag();
            state.aliBound = state.userInfo.isBindAliFlag();
        }
        for (volley.JsonRequests.JsonResponseListener<WxUserLoginResult> next : state.loginCallbacks) {
            if (next != null) {
                next.onResponse(state.userInfo);
            }
        }
        // Both lists are cleared, so each queued callback fires once and the error callbacks
        // queued for this attempt are dropped.
        state.loginCallbacks.clear();
        state.errorCallbacks.clear();
    }
}
