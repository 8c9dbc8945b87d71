package ad.internal;

import android.content.Context;

import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;

import volley.JsonRequests;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 微信登录管理器
 */
public class WeChatLoginManager {

    public final WeChatBindRequester client;
    /**
     * Holds a login result and bind state shared by the response listeners.
     */
    public boolean loading;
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
        this.client = new WeChatBindRequester(context);
        // Copy-on-write lists let callbacks be added or removed while another thread iterates
        // them.
        this.loginCallbacks = new CopyOnWriteArrayList<>();
        this.errorCallbacks = new CopyOnWriteArrayList<>();
    }
}
