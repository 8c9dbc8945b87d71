package com.obraren.sceneadsdk.adcore.core;

import app.base.BaseApplicationModule;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;

/** IModuleSceneAdService over SceneAdSdk's params. */
public class SceneAdModuleService extends BaseApplicationModule implements IModuleSceneAdService {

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
