/*
 * Error listener for the game request that sends the VolleyError message to the caller's
 * ResultCallback through SceneAdHelper.postStringCallback.
 */
package ad.internal;

import com.android.volley.VolleyError;

import lockscreen.SceneAdHelper;
import volley.JsonRequests;
import net.lorralin.ResultCallback;

/**
 * 暴趣游戏接口异常监听器
 */
public final class BaoQuGameErrorCallback implements JsonRequests.ErrorListener {
    public final ResultCallback callback;

    public BaoQuGameErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError err) {
        // The text is taken as getMessage returns it, which for a Throwable may be null.
        SceneAdHelper.postStringCallback(callback, err.getMessage());
    }
}
