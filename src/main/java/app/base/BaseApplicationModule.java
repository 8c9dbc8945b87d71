/*
 * Stores the Application passed to init and returns it from both getters, so both return null
 * until init has run.
 */
package app.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseApplicationModule implements ApplicationModule {

    public Application mApplication;

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    public final Context getApplicationContext() {
        return mApplication;
    }

    /**
     * Subclasses that override init must call super, or mApplication stays null.
     */
    @Override
    @CallSuper
    public void init(Application application) {
        mApplication = application;
    }
}
