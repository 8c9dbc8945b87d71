/*
 * Turns a JSON game response into a BaoQuGameResponse with fastjson. If parsing yields null, an
 * empty string is posted to the callback. Otherwise the result is stored on the loader as
 * cachedResponse before it is posted, so the cache is already filled when the callback sees the
 * data.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

import org.json.JSONObject;

public final class BaoQuGameResponseListener implements JsonRequests.JsonResponseListener {

    public final BaoQuGameLoader gameLoader;
    public final ResultCallback callback;

    public BaoQuGameResponseListener(BaoQuGameLoader gameLoader, ResultCallback callback) {
        this.gameLoader = gameLoader;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object data) {
        BaoQuGameLoader gameLoader = this.gameLoader;
        ResultCallback callback = this.callback;
        // The cast assumes the request delivers a JSONObject; any other type throws
        // ClassCastException.
        JSONObject response = (JSONObject) data;
        BaoQuGameResponse result = JSON.parseObject(response.toString(), BaoQuGameResponse.class);
        if (result == null) {
            SceneAdHelper.postStringCallback(callback, "");
        } else {
            gameLoader.cachedResponse = result;
            SceneAdHelper.postCallback(callback, result);
        }
    }
}
