/*
 * Turns a failed configuration request into a string callback by passing the Volley error message
 * to the ResultCallback through SceneAdHelper.postStringCallback.
 */
package app.config2;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;

import net.lorralin.ResultCallback;

public final class ConfigErrorListener implements volley.JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public ConfigErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Throwable.getMessage can return null, and that value is passed through unchanged.
        SceneAdHelper.postStringCallback(this.callback, error.getMessage());
    }
}
