/*
 * Parses a JSON response into a NotificationBean with fastjson. When a callback is present, it
 * posts the bean, or a fixed empty-data message if parsing gave null. With no callback, the
 * response is parsed and discarded.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.keeplive.data.NotificationBean;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;
import volley.JsonRequests;

import org.json.JSONObject;

public class NotificationResponseListener implements JsonRequests.JsonResponseListener {

    public final ResultCallback callback;

    public NotificationResponseListener(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object data) {
        JSONObject response = (JSONObject) data;
        NotificationBean bean = JSON.parseObject(response.toString(), NotificationBean.class);
        if (this.callback != null) {
            if (null != bean) {
                SceneAdHelper.postCallback(callback, bean);
            } else {
                SceneAdHelper.postStringCallback(callback, "数据为空");
            }
        }
    }
}
