package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** A service ServiceRegistry finds by this interface's name. */
public interface IModuleInsideGuideService extends ApplicationModule {
}
