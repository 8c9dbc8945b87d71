/*
 * Posts a failed request's Volley error message to the callback through SceneAdHelper; unlike
 * CallbackErrorListener, it does not check for a null callback first.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

/**
 * 错误消息监听器
 *
 */
public final class ErrorMessageListener implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public ErrorMessageListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        SceneAdHelper.postStringCallback(this.callback, error.getMessage());
    }
}
