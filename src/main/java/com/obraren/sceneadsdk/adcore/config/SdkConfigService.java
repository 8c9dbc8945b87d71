package com.obraren.sceneadsdk.adcore.config;

import android.app.Application;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;

/** ISdkConfigService over the config SdkConfigController keeps. */
public class SdkConfigService implements ISdkConfigService {

    private Application application;

    @Override
    public void init(Application application) {
        this.application = application;
    }

    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public String getCity() {
        ConfigBean config = SdkConfigController.getInstance(application).b;
        return config == null ? null : config.getCurCity();
    }
}
