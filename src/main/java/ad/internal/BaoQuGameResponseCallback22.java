/*
 * Handles a successful JSON reply for BaoQuGameLoader, in the same way as
 * BaoQuGameResponseCallback2.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.loader.bqgame.data.BaoQuGameResponse;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import org.json.JSONObject;
import volley.JsonRequests;

public final class BaoQuGameResponseCallback22 implements JsonRequests.JsonResponseListener {

    public final BaoQuGameLoader manager;

    public final ResultCallback listener;

    public BaoQuGameResponseCallback22(BaoQuGameLoader manager, ResultCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    /**
     * Parses the JSONObject's text into a BaoQuGameResponse using fastjson.
     */
    @Override
    public final void onResponse(Object object) {
        BaoQuGameLoader manager = this.manager;
        ResultCallback listener = this.listener;
        JSONObject jsonObject = (JSONObject) object;
        BaoQuGameResponse response = JSON.parseObject(jsonObject.toString(), BaoQuGameResponse.class);
        // If parsing yields null, the listener gets postStringCallback with an empty message and
        // cachedResponse is not changed.
        if (response == null) {
            SceneAdHelper.postStringCallback(listener, "");
        } else {
            // Cached on the loader first, so cachedResponse is already set when postCallback
            // reaches the listener.
            manager.cachedResponse = response;
            SceneAdHelper.postCallback(listener, response);
        }
    }
}
