package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

public final class LoginCallbackAdapter implements r0.k_2.b_2 {

    public final r0.k_2.b_2 callback;

    public LoginCallbackAdapter(r0.k_2.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object obj) {
        r0.k_2.b_2 jsonResponseListener = this.callback;
        JSONObject jsonObject = (JSONObject) obj;

        if (jsonResponseListener != null) {
            WxUserLoginResult parseObject = JSON.parseObject(jsonObject.toString(), WxUserLoginResult.class);
            jsonResponseListener.onResponse(parseObject);
        }
    }
}
