package app.redpacket;

import android.app.Application;

import app.config4.ApplicationLifecycle;

/**
 * Keeps the Application passed at construction as an ApplicationLifecycle.
 */
public final class ApplicationLifecycleHolder implements ApplicationLifecycle {

    public final Application application;

    public ApplicationLifecycleHolder(Application application) {
        this.application = application;
    }
}
