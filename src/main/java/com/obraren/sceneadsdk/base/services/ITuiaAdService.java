package com.obraren.sceneadsdk.base.services;

import app.base.ApplicationModule;

/** A service ServiceRegistry finds by this interface's name. */
public interface ITuiaAdService extends ApplicationModule {
    /** The Tuia Fox AdSource of the Tuia module. */
    Object generateTuiaFoxAdSource();
}
