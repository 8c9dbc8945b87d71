/*
 * JSON response listener for the game request. It parses the JSONObject into BaoQuGameResponse
 * with fastjson, stores the result as the loader's cachedResponse and posts it to the callback.
 * When parsing yields null, it posts an empty error string and leaves the cache untouched.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import lockscreen.SceneAdHelper;
import volley.JsonRequests;
import net.lorralin.ResultCallback;

import org.json.JSONObject;

/**
 * 暴趣游戏接口响应监听器
 */
public final class BaoQuGameResponseCallback implements JsonRequests.JsonResponseListener {
    public final BaoQuGameLoader loader;
    public final ResultCallback callback;

    public BaoQuGameResponseCallback(BaoQuGameLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {
        final BaoQuGameLoader a = loader;
        final ResultCallback c = callback;
        final JSONObject rsp = (JSONObject) o;
        BaoQuGameResponse response = JSON.parseObject(rsp.toString(), BaoQuGameResponse.class);
        if (response == null) {
            SceneAdHelper.postStringCallback(c, "");
        } else {
            // Caching comes before posting, so the loader already holds this response when the
            // callback runs.
            a.cachedResponse = response;
            SceneAdHelper.postCallback(c, response);
        }
    }
}
