/*
 * Error side of a JSON request: with no callback it does nothing, otherwise the Volley error's
 * message text is posted to the callback through SceneAdHelper.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

/**
 * 回调错误监听器
 *
 */
public class CallbackErrorListener implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public CallbackErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback == null) {
            return;
        }
        SceneAdHelper.postStringCallback(this.callback, error.getMessage());
    }
}
