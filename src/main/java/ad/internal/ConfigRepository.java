/*
 * Lazily created singleton that fetches the SDK config with a GET to the base host. The parsed
 * ConfigData reaches the callback through ConfigResponseListener, and an error message reaches the
 * same callback through ConfigErrorListener.
 */
package ad.internal;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.installReminder.data.ConfigData;
import com.obraren.sceneadsdk.base.net.NetSeverUtils;

import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

/**
 * 安装提醒页面包配置接口
 */
public class ConfigRepository {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ConfigRepository instance;
    public final Context appContext;

    public ConfigRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used. Once the instance exists, later contexts are
     * ignored.
     */
    public static ConfigRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigRepository.class) {
                if (instance == null) {
                    instance = new ConfigRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds and executes a new request with fresh listeners bound to the given
     * callback.
     */
    public void fetchConfig(ResultCallback<ConfigData> callback) {
        String url = NetSeverUtils.getBaseHost() + "scenead_config_service/api/sdkConfig/csj";
        ApiRequest.RequestBuilder builder = ApiRequest.newBuilder(appContext);
        builder.url = url;
        builder.successListener = new ConfigResponseListener(callback);
        builder.errorListener = new ConfigErrorListener(callback);
        builder.method = Request.Method.GET;
        builder.build().execute();
    }
}
