/*
 * Handles the server's answer to binding WeChat to the account. The JSON is parsed into a
 * WxUserLoginResult, stored on the manager as userInfo, and passed to the next listener. This
 * listener only raises bound and never lowers it, so one answer with the bind flag set makes later
 * bindWeChat calls answer straight from userInfo.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;

import org.json.JSONObject;

/**
 * 绑定微信监听器
 *
 */
@SuppressWarnings("all")
public final class BindWeChatResponseListener implements JsonRequests.JsonResponseListener {

    public final WeChatLoginManager manager;
    public final JsonRequests.JsonResponseListener listener;

    public BindWeChatResponseListener(WeChatLoginManager manager, JsonRequests.JsonResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onResponse(Object data) {
        WeChatLoginManager manager = this.manager;
        JsonRequests.JsonResponseListener listener = this.listener;
        JSONObject response = (JSONObject) data;
        LogUtils.logi(null, "bindWeChatInfoToAccount response : " + response);
        WxUserLoginResult result = JSON.parseObject(response.toString(), WxUserLoginResult.class);
        // This is stored even when parsing gives null, so a failed parse replaces the cached user
        // with null.
        manager.userInfo = result;
        if (result != null && result.isBindWeixinFlag()) {
            manager.bound = true;
        }
        if (listener != null) {
            listener.onResponse(manager.userInfo);
        }
    }
}
