/*
 * Handles a successful configuration response. It parses the JSON into a ConfigBean with fastjson,
 * stores it in the SdkConfigController's field b, and delivers it to the ResultCallback. It then
 * posts it on the default EventBus as a ConfigResult with code 1. The stored bean is read back
 * afterwards to log the current city.
 */
package app.config2;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.config.SdkConfigController;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import app.config3.ConfigResult;
import org.greenrobot.eventbus.EventBus;
import lockscreen.SceneAdHelper;

import java.util.Objects;

import net.lorralin.ResultCallback;

import org.json.JSONObject;

public final class ConfigResponseListener implements volley.JsonRequests.JsonResponseListener<JSONObject> {
    public final SdkConfigController configController;
    public final ResultCallback callback;

    public ConfigResponseListener(SdkConfigController configController, ResultCallback callback) {
        this.configController = configController;
        this.callback = callback;
    }

    @Override
    public final void onResponse(JSONObject response) {
        SdkConfigController configController = this.configController;
        ResultCallback callback = this.callback;
        // Fails with a NullPointerException before any parsing if no controller was supplied.
        Objects.requireNonNull(configController);
        ConfigBean configBean = JSON.parseObject(response.toString(), ConfigBean.class);
        // The controller field is set before the callback and event fire, so listeners that read
        // the controller see the new bean.
        configController.b = configBean;
        SceneAdHelper.postCallback(callback, configBean);
        EventBus.getDefault().post(new ConfigResult(1, configBean));
        // Skips the city log when parsing produced null.
        if (this.configController.b != null) {
            LogUtils.logi("cfg", text.TextBuilder.start("city : ").append(configController.b.getCurCity()).toString());
        }
    }
}
