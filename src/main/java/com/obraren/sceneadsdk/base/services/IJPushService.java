package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** A service ServiceRegistry finds by this interface's name. */
public interface IJPushService extends ApplicationModule {
    /** The screen a push opens its web page in. */
    Class<?> getDetailActivity();
}
