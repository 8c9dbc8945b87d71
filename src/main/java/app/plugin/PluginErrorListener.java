/*
 * Request error listener that forwards the Volley error's message, which may be null, to the given
 * ResultCallback through SceneAdHelper.postStringCallback.
 */
package app.plugin;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;

import net.lorralin.ResultCallback;

import volley.JsonRequests;

/**
 * 请求错误回调
 *
 */
public final class PluginErrorListener implements JsonRequests.ErrorListener {

    public final ResultCallback pluginHost;

    public PluginErrorListener(ResultCallback pluginHost) {
        this.pluginHost = pluginHost;
    }

    public final void onErrorResponse(VolleyError error) {
        SceneAdHelper.postStringCallback(pluginHost, error.getMessage());
    }
}
