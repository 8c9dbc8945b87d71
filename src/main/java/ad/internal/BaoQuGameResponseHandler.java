/*
 * Handles the game endpoint's JSON reply by converting it to text, parsing it with fastjson into
 * BaoQuGameResponse, and on success storing it in the loader's cachedResponse before posting it to
 * the callback.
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
public final class BaoQuGameResponseHandler implements JsonRequests.JsonResponseListener {

    public final BaoQuGameLoader loader;

    public final ResultCallback callback;

    public BaoQuGameResponseHandler(BaoQuGameLoader loader, ResultCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Object o) {
        final BaoQuGameLoader loader1 = loader;
        final ResultCallback callback1 = callback;
        final JSONObject jsonObject = (JSONObject) o;
        BaoQuGameResponse response = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        // A null parse result is reported through the error path with an empty message, and the
        // earlier cache is kept.
        if (response == null) {
            SceneAdHelper.postStringCallback(callback1, "");
        } else {
            // Storing the response here lets a later loadGame call deliver it right away.
            loader1.cachedResponse = response;
            SceneAdHelper.postCallback(callback1, response);
        }
    }

}
