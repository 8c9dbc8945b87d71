package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** The SDK module's facts for other modules: server mode and SDK version. */
public interface IModuleSceneAdService extends ApplicationModule {

    /** 0 test server, 1 production. */
    int getNetMode();

    String getSDKVersionName();

    int getSDKVersionCode();
}
