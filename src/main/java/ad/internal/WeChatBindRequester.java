/*
 * API client for the commerce_account_service account endpoints that sends WeChat data as JSON
 * bodies. bindWeixin posts a WeChat profile (head image, nickname, openId, unionId) to bind it to
 * the account, and queryWxUserInfo sends an authorisation code. Each fills a builder from
 * requestBuilder with a URL from getNewUrl and sends the request. Results reach only the listeners
 * the caller passes in.
 */
package ad.internal;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import volley.JsonRequests;
import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;

/**
 * 微信认证绑定
 */
public class WeChatBindRequester extends ApiClient {

    public WeChatBindRequester(Context context) {
        super(context);
    }

    /**
     * 微信登录绑定相关信息
     *
     * @param headImgUrl 头像
     * @param nickName   昵称
     * @param openId     openid
     * @param unionId    unionid
     * @param listener   成功回调
     * @param error      失败回调
     */
    public void bindWeixin(String headImgUrl, String nickName, String openId, String unionId, JsonRequests.JsonResponseListener<JSONObject> listener, JsonRequests.ErrorListener error) {
        JSONObject json = new JSONObject();
        // Android's JSONObject.put removes the key when the value is null, so missing fields are
        // left out of the body.
        try {
            json.put("headImgUrl", headImgUrl);
            json.put("nickName", nickName);
            json.put("openId", openId);
            json.put("unionId", unionId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.RequestBuilder rb = requestBuilder();
        rb.url = getNewUrl("/api/account/bindWeixin");
        rb.body = json;
        rb.responseListener = listener;
        rb.errorListener = error;
        rb.method = Request.Method.POST;

        ApiRequest request = rb.build();
        request.send();
    }

    @Override
    public String getFunName() {
        return "commerce_account_service";
    }

    /** Exchanges a WeChat authorisation code for the WeChat user (openId, unionId, userInfo). */
    public void queryWxUserInfo(String code, JsonRequests.JsonResponseListener<JSONObject> listener, JsonRequests.ErrorListener error) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.RequestBuilder rb = requestBuilder();
        rb.url = getNewUrl("/api/account/wxUserInfo");
        rb.body = json;
        rb.responseListener = listener;
        rb.errorListener = error;
        // No method is set here, so the builder's default method is used, unlike bindWeixin.
        rb.build().send();
    }
}
