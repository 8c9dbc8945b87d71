/*
 * Wraps the Application given at construction so it can be handed out through the
 * ApplicationProvider interface.
 */
package app.redpacket;

import android.app.Application;

import app.config4.ApplicationProvider;

public final class ApplicationHolder implements ApplicationProvider {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
