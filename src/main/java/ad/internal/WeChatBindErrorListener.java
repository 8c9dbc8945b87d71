/*
 * Error side of the WeChat bind request: it logs the Volley error's message, then passes the same
 * error to the delegate when there is one, so a null delegate only logs.
 */
package ad.internal;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import volley.JsonRequests;
import text.TextBuilder;

/**
 * 微信绑定错误监听器
 */
@SuppressWarnings("all")
public final class WeChatBindErrorListener implements JsonRequests.ErrorListener {

    public final JsonRequests.ErrorListener delegate;

    public WeChatBindErrorListener(JsonRequests.ErrorListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        JsonRequests.ErrorListener delegate = this.delegate;
        LogUtils.loge(null, TextBuilder.start("bindWeChatInfoToAccount fail : ")
                .append(error.getMessage()).toString());
        if (delegate != null) {
            delegate.onErrorResponse(error);
        }
    }
}
