package com.obraren.sceneadsdk.adcore.config;

import android.content.Context;

import com.android.volley.Request;
import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;

import net.lorralin.ApiClient;
import net.lorralin.ApiRequest;
import net.lorralin.ResultCallback;

import app.config2.ConfigErrorListener;
import app.config2.ConfigResponseListener;

/** Fetches the SDK config from the backend and keeps it (b). */
public class SdkConfigController extends ApiClient {

    private static volatile SdkConfigController instance;

    /** The config last received; null until then. */
    public ConfigBean b;

    private SdkConfigController(Context context) {
        super(context);
    }

    public static SdkConfigController getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkConfigController.class) {
                if (instance == null) instance = new SdkConfigController(context.getApplicationContext());
            }
        }
        return instance;
    }

    /** The answer is kept, given to callback (may be null) and posted as ConfigResult. */
    public void requestConfig(ResultCallback<ConfigBean> callback) {
        ApiRequest.Builder builder = requestBuilder();
        builder.url = getUrl("/api/sdkConfig");
        builder.method = Request.Method.GET;
        builder.successListener = new ConfigResponseListener(this, callback);
        builder.errorListener = new ConfigErrorListener(callback);
        builder.build().execute();
    }

    @Override
    public String getFunName() {
        return "scenead_config_service";
    }
}
