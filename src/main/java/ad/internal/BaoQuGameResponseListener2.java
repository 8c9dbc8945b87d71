/*
 * Turns a game-ad JSON response into a BaoQuGameResponse. On success it caches the result in the
 * loader and posts it to the callback. If fastjson yields null, it posts an empty string instead.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import org.json.JSONObject;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

/**
 * 保趣联运 游戏广告回调监听
 */
public final class BaoQuGameResponseListener2 implements JsonRequests.JsonResponseListener {

    public final BaoQuGameLoader loader;

    public final ResultCallback callback;

    public BaoQuGameResponseListener2(BaoQuGameLoader thisObj, ResultCallback callback) {
        this.loader = thisObj;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object response) {
        BaoQuGameLoader loader = this.loader;
        ResultCallback callback = this.callback;
        JSONObject object = (JSONObject) response;
        BaoQuGameResponse gameResponse = JSON.parseObject(object.toString(), BaoQuGameResponse.class);
        if (gameResponse == null) {
            SceneAdHelper.postStringCallback(callback, "");
        } else {
            // The response is cached before the callback is posted, so the loader already holds it
            // by the time the callback runs.
            loader.cachedResponse = gameResponse;
            SceneAdHelper.postCallback(callback, gameResponse);
        }
    }
}
