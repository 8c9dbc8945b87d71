/*
 * Volley error handler that forwards the error message to a ResultCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

public final class VolleyErrorListener implements JsonRequests.ErrorListener {

    public final ResultCallback callback;

    public VolleyErrorListener(ResultCallback resultCallback) {
        callback = resultCallback;
    }

    /**
     * The message is passed on as-is through SceneAdHelper.postStringCallback, which may include
     * null.
     */
    @Override
    public final void onErrorResponse(VolleyError error) {
        SceneAdHelper.postStringCallback(callback, error.getMessage());
    }
}
