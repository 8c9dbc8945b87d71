/*
 * Handles a successful position-config request: parses the response into a PositionConfigBean,
 * hands it to the controller, then stores the bean's JSON under cacheKey in the "AD_CONFIG_CACHE"
 * store.
 */
package app.pelnedex.support;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.IPositionConfigListener;

import lockscreen.SceneAdHelper;
import org.json.JSONObject;
import volley.JsonRequests;

// Parses response to PositionConfigBean and dispatches, then caches JSON
public final class PositionConfigResponseListener implements JsonRequests.JsonResponseListener<JSONObject> {
    public final PositionConfigController controller;
    public final String adPositionId, cacheKey;
    public final IPositionConfigListener listener;

    public PositionConfigResponseListener(PositionConfigController controller,
                                          String adPositionId,
                                          String cacheKey,
                                          IPositionConfigListener listener) {
        this.controller = controller;
        this.adPositionId = adPositionId;
        this.cacheKey = cacheKey;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject r) {
        PositionConfigBean bean;
        // A null response is not treated as an error here; the controller still receives a null
        // bean.
        if (r != null) {
            bean = JSON.parseObject(r.toString(), PositionConfigBean.class);
        } else {
            bean = null;
        }
        controller.handlePositionConfig(adPositionId, cacheKey, listener, bean);
        // Runs after the controller call, so if handling throws, the cache is not updated; the key
        // is the same one PositionConfigErrorListener passes to getCachedPositionConfig.
        SceneAdHelper.getMmkv("AD_CONFIG_CACHE").encode(cacheKey, JSON.toJSONString(bean));
    }
}
