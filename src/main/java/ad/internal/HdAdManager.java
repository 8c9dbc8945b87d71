/*
 * A process-wide manager that fetches an interactive ad's configuration for a position.
 * requestInteractConfig sends a GET request through the SceneAdCoreService helper and parses the
 * adInteractRuleDto field into an HdAdBean. It then posts either an HdAdShowRunnable or a
 * FailCallbackTask to the main thread. Network errors, a null bean and an empty jump protocol all
 * fail through notifyError.
 */
package ad.internal;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONObject;

import net.lorralin.ApiRequest;
import volley.JsonRequests;
import task.thread.ThreadUtils2;

public class HdAdManager {

    public final SceneAdCoreService helper;
    public static volatile HdAdManager instance;
    public Context appContext;

    public HdAdManager(Context context) {
        appContext = context.getApplicationContext();
        helper = new SceneAdCoreService(appContext);
    }

    /**
     * Double-checked locking on the volatile instance creates a single manager. Later calls ignore
     * their context. The application context is kept, so no Activity is retained.
     */
    public static HdAdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HdAdManager.class) {
                if (instance == null) {
                    instance = new HdAdManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 请求互动广告配置
     */
    public void requestInteractConfig(String positionId, final AdLoadListener callback) {

        JsonRequests.JsonResponseListener success = new JsonRequests.JsonResponseListener() {
            @Override
            public void onResponse(Object result) {
                JSONObject response = (JSONObject)result;
                HdAdBean info;
                String data = response.optString("adInteractRuleDto");
                info = JSON.parseObject(data, HdAdBean.class);

                if (info == null) {
                    notifyError(HdAdManager.this,callback, "返回互动广告的数据是 null");
                    return;
                }
                // A bean without a jump protocol counts as a failure, so callers only receive
                // beans whose jump protocol is non-empty.
                if (TextUtils.isEmpty(info.getJumpProtocol())) {
                    notifyError(HdAdManager.this,callback, "返回互动广告的跳转协议是 null");
                } else {
                    if (callback != null) {
                        ThreadUtils2.postMain(new HdAdShowRunnable(callback, info),true);
                    }
                }
            }
        };

        JsonRequests.ErrorListener error = new JsonRequests.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                notifyError(HdAdManager.this,callback, e.getMessage());
            }
        };

        String url = helper.getUrl("/api/adInteract/config/" + positionId);
        JSONObject params = new JSONObject();
        ApiRequest.Builder builder = helper.requestBuilder();
        builder.url = url;
        // params is empty, so the position id in the URL path is the request's only input.
        builder.json = params;
        builder.success = success;
        builder.fail = error;
        builder.method = Request.Method.GET;
        builder.build().request();
    }

    /**
     * 回调错误
     */
    public static void notifyError(HdAdManager manager, final AdLoadListener callback, String message) {
        LogUtils.logi(null, message);
        if (callback != null) {
            ThreadUtils2.postMain(new FailCallbackTask(callback, message),true);
        }
    }


}
