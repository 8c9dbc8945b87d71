package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** The lock-screen module's service. */
public interface IModuleLSService extends ApplicationModule {

    /** Called by SDK init once the other services are set up. */
    void afterOtherServiceInit();
}
