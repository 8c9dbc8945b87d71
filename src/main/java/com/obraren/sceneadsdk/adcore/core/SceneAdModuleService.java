package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

/** IModuleSceneAdService over SceneAdSdk's params. */
public class SceneAdModuleService implements IModuleSceneAdService {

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
    public int getNetMode() {
        return SceneAdSdk.getParams() == null ? 1 : SceneAdSdk.getParams().getNetMode();
    }

    @Override
    public String getSDKVersionName() {
        return SceneAdSdk.SDK_VERSION_NAME;
    }

    @Override
    public int getSDKVersionCode() {
        return SceneAdSdk.SDK_VERSION_CODE;
    }
}
