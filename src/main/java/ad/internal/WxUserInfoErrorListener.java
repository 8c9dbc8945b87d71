/*
 * Forwards a failed queryWxUserInfo Volley request to a wrapped error listener after logging a
 * warning with the error message.
 */
package ad.internal;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * queryWxUserInfo 的错误回调
 */
public final class WxUserInfoErrorListener implements volley.JsonRequests.ErrorListener {
    public final volley.JsonRequests.JsonResponseListener successListener;
    public final volley.JsonRequests.ErrorListener errorListener;

    public WxUserInfoErrorListener(volley.JsonRequests.JsonResponseListener successListener, volley.JsonRequests.ErrorListener errorListener) {
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /**
     * The log and the forward both run only when successListener is non-null; otherwise the error
     * is ignored.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (this.successListener != null) {
            LogUtils.logw((String) null, text.TextBuilder.start("queryWxUserInfo error : ").append(error.getMessage()).toString());
            this.errorListener.onErrorResponse(error);
        }

    }
}
