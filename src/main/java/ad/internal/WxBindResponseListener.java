/*
 * Handles a successful bind response: logs the JSON, parses it with fastjson into a
 * WxUserLoginResult stored on the owning manager, and marks the manager bound when the result's
 * bind flag is set.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import volley.JsonRequests;

// Listener called when Volley's bind-wechat style response succeeds.
public final class WxBindResponseListener implements JsonRequests.JsonResponseListener {
    public final WeChatLoginManager owner;

    public WxBindResponseListener(WeChatLoginManager manager) {
        this.owner = manager;
    }

    @Override
    public final void onResponse(Object rawResponse) {
        WeChatLoginManager manager = owner;
        JSONObject payload = (JSONObject) rawResponse;
        String message = "bindWeChat response : " + payload;
        LogUtils.logi(null, message);
        manager.userInfo = JSON.parseObject(payload.toString(), WxUserLoginResult.class);
        // bound is only ever set to true here; a response without the flag leaves the earlier
        // value as it was.
        if (manager.userInfo != null && manager.userInfo.isBindWeixinFlag()) {
            manager.bound = true;
        }
    }
}
