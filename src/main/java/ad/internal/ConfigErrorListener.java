/*
 * Volley error listener for the config request. It forwards the error's message, which can be
 * null, to the callback as a string through SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

/**
 * 安装提醒页面包配置接口错误监听
 */
public class ConfigErrorListener implements JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public ConfigErrorListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SceneAdHelper.postStringCallback(callback, volleyError.getMessage());
    }
}
