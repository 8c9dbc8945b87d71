/*
 * Shared success callback for the CDID update request; it only logs success and reads nothing from
 * the response body.
 */
package ad.sdk.internal;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import volley.JsonRequests;

/**
 * 更新用户Cdid接口请求回调
 *
 */
public final class CdidUpdateResponseListener implements JsonRequests.JsonResponseListener {

    public static final CdidUpdateResponseListener instance = new CdidUpdateResponseListener();

    @Override
    public final void onResponse(Object obj) {
        // The cast throws ClassCastException if the request delivers anything but a JSONObject.
        JSONObject response = (JSONObject) obj;
        Application application = SceneAdSdk.a;
        LogUtils.logi(null, "更新用户Cdid成功：");
    }
}
