/*
 * Contract for a component that is bound to the Application once by init and returns it
 * afterwards.
 */
package app.base;

import android.app.Application;

/**
 * Application组件
 */
public interface ApplicationModule {

    void init(Application application);

    Application getApplication();
}
