/*
 * Passes a request failure on to the wrapped ResultCallback, posting the Volley error's message as
 * a string via SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import net.lorralin.ResultCallback;
import volley.JsonRequests;
import lockscreen.SceneAdHelper;

/**
 * 请求失败时回调错误信息
 */
public final class RequestErrorListener implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public RequestErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        SceneAdHelper.postStringCallback(this.callback, e.getMessage());
    }
}
