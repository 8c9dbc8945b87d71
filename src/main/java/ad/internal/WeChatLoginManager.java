/*
 * Runs WeChat login for the SDK through one process-wide instance. authorize sends an OpenSDK auth
 * request and parks the caller's IWxCallback in pendingAuth. onAuthResp later takes it out,
 * exchanges the returned code for the WeChat user through WeChatBindRequester, then calls
 * bindWeChat to tie that user to the account. On success the callback hears twice, first with the
 * WeChat user and then with the bound account; a failed bind gives loginCallback null. userInfo
 * and bound cache the bind outcome so later binds skip the request.
 */
package ad.internal;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.beans.wx.IWxCallback;
import com.obraren.sceneadsdk.base.beans.wx.WxLoginResult;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import volley.JsonRequests;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信登录管理器
 */
public class WeChatLoginManager {

    public final WeChatBindRequester client;
    /**
     * 是否已绑定支付宝
     */
    public boolean aliBound;
    /**
     * 微信信息回调监听器
     */
    public final List<JsonRequests.JsonResponseListener<WxUserLoginResult>> loginCallbacks;
    /**
     * 错误回调
     */
    public final List<JsonRequests.ErrorListener> errorCallbacks;
    /**
     * 用户缓存信息
     */
    public WxUserLoginResult userInfo;
    /**
     * 是否已绑定
     */
    public boolean bound;

    /**
     *
     * @param context 上下文
     */
    public WeChatLoginManager(Context context) {
        // When built through getInstance, the context passed in is already the application
        // context.
        this.client = new WeChatBindRequester(context);
        this.loginCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
    }

    public static WeChatLoginManager instance;

    /**
     * synchronized so that concurrent first calls create only one manager; keeping the application
     * context avoids holding on to an Activity.
     */
    public static synchronized WeChatLoginManager getInstance(Context context) {
        if (instance == null) {
            instance = new WeChatLoginManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The authorisation waiting for WeChat's answer, which WXEntryActivity hands to onAuthResp. */
    public IWxCallback pendingAuth;

    /** SceneAdSdk.callWxLoginAuthorization: asks WeChat (OpenSDK SendAuth) for the user's authorisation. */
    public void authorize(Context context, IWxCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, SceneAdSdk.getWxAppId(), false);
        api.registerApp(SceneAdSdk.getWxAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "scenead_wx_login";
        // Fails at once with a fixed message when WeChat is not installed or the request cannot be
        // sent; pendingAuth is set only after a successful send.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            callback.onWxLoginAuthorizeResult(failure("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1"));
            return;
        }
        // A new authorize replaces any earlier pending callback, and that earlier callback then
        // gets no answer.
        pendingAuth = callback;
    }

    /**
     * WeChat's answer: the code is exchanged for the WeChat user, the callback gets it, then the
     * account is bound and the callback gets the account (loginCallback).
     */
    public void onAuthResp(SendAuth.Resp resp) {
        IWxCallback callback = pendingAuth;
        // Cleared before use, so a duplicate or late response finds nothing and is ignored.
        pendingAuth = null;
        if (callback == null) {
            return;
        }
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            // Without errStr the message falls back to the code; for example, errCode -4 gives
            // "errCode -4".
            callback.onWxLoginAuthorizeResult(failure(resp.errStr == null ? "errCode " + resp.errCode : resp.errStr));
            return;
        }
        JsonRequests.JsonResponseListener<JSONObject> userListener = json -> {
            WxLoginResult result = JSON.parseObject(json.toString(), WxLoginResult.class);
            result.setSuccess(true);
            callback.onWxLoginAuthorizeResult(result);
            // Binding starts only after the authorize result has been delivered, and a bind error
            // reaches the callback as loginCallback(null).
            bindWeChat(result, callback::loginCallback, error -> callback.loginCallback(null));
        };
        // The error lambda reports a failure result that carries the Volley error's message.
        client.queryWxUserInfo(resp.code, userListener, new WxUserInfoErrorListener(userListener,
                error -> callback.onWxLoginAuthorizeResult(failure(error.getMessage()))));
    }

    /** Binds the WeChat user to the account; an account already bound answers at once, with no second request. */
    public void bindWeChat(WxLoginResult result, Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        if (bound) {
            listener.onResponse(userInfo);
            return;
        }
        // A missing UserInfo is replaced by an empty one so its icon and nickname getters can
        // still be called.
        WxLoginResult.UserInfo user = result.getUserInfo() == null ? new WxLoginResult.UserInfo() : result.getUserInfo();
        client.bindWeixin(user.getIconUrl(), user.getNickName(), result.getOpenId(), result.getUnionId(),
                new BindWeChatResponseListener(this, o -> listener.onResponse((WxUserLoginResult) o)),
                new WeChatBindErrorListener(errorListener::onErrorResponse));
    }

    /**
     * Sets only errMsg; success is not set here, unlike the success path in onAuthResp.
     */
    public static WxLoginResult failure(String message) {
        WxLoginResult result = new WxLoginResult();
        result.setErrMsg(message);
        return result;
    }
}
