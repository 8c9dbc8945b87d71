/*
 * Success listener for the config request. The response JSONObject is turned back into text,
 * parsed by fastjson into ConfigData, and posted to the callback through
 * SceneAdHelper.postCallback.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import org.json.JSONObject;
import volley.JsonRequests;

/**
 * 安装提醒页面包配置接口响应成功回调
 */
public class ConfigResponseListener implements JsonRequests.JsonResponseListener {
    public final ResultCallback callback;

    public ConfigResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        // The response must be an org.json JSONObject, or the cast throws.
        ConfigData configData = JSON.parseObject(((JSONObject) o).toString(), ConfigData.class);
        SceneAdHelper.postCallback(callback, configData);
    }
}
