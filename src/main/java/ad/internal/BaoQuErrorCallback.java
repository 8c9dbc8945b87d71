/*
 * Volley error listener that passes a failed request's error message on to a ResultCallback
 * through SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import volley.JsonRequests;
import net.lorralin.ResultCallback;

/**
 * 暴趣接口异常监听器
 */
public final class BaoQuErrorCallback implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public BaoQuErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        // Throwable.getMessage can return null, and whatever it returns is passed on unchanged as
        // the error text.
        SceneAdHelper.postStringCallback(callback, err.getMessage());
    }
}
