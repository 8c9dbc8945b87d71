package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** The SDK config's facts for other modules. */
public interface ISdkConfigService extends ApplicationModule {

    /** The user's city from the config; null before the config came. */
    String getCity();
}
