/*
 * Response listener that takes the pluginList string field of the JSON reply, parses it into
 * PluginListBean objects with fastjson and posts the list to the host callback.
 */
package app.plugin;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

import lockscreen.SceneAdHelper;

import net.lorralin.ResultCallback;

import volley.JsonRequests;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PluginListResponse implements JsonRequests.JsonResponseListener {

    public final ResultCallback host;

    public PluginListResponse(ResultCallback host) {
        this.host = host;
    }

    public final void onResponse(Object response) {
        ResultCallback host = this.host;
        JSONObject resText = (JSONObject) response;
        try {
            List items = JSON.parseArray(resText.getString("pluginList"), PluginListBean.class);
            SceneAdHelper.postCallback(host, items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
