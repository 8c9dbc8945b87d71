/*
 * Hands a request failure to the wrapped ResultCallback, posting the Volley error's message as a
 * string through SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import net.lorralin.ResultCallback;
import volley.JsonRequests;
import lockscreen.SceneAdHelper;

/**
 * 请求失败时回调错误信息
 */
public final class FailureForwarder implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public FailureForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError e) {
        SceneAdHelper.postStringCallback(this.callback, e.getMessage());
    }
}
