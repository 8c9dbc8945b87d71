package com.obraren.sceneadsdk.adcore.config;

import app.base.BaseApplicationModule;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;

/** ISdkConfigService over the config SdkConfigController keeps. */
public class SdkConfigService extends BaseApplicationModule implements ISdkConfigService {

    @Override
    public String getCity() {
        ConfigBean config = SdkConfigController.getInstance(mApplication).b;
        return config == null ? null : config.getCurCity();
    }
}
