/*
 * Registers itself for the application's activity callbacks as soon as it is constructed and acts
 * only when an activity is created. Every other lifecycle callback is an empty implementation, so
 * the holder adds nothing at start, resume, pause, stop, save or destroy.
 */
package app.redpacket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.cmcm.cmgame.activity.H5GameActivity;

import ad.internal.GameGuideShower;
import app.config4.ApplicationLifecycle;

/**
 * Keeps the Application passed at construction as an ApplicationLifecycle.
 * It follows the application's activities: each game screen gets the red-packet layer (GameGuideShower).
 */
public final class ApplicationLifecycleHolder implements ApplicationLifecycle, Application.ActivityLifecycleCallbacks {

    public final Application application;

    public ApplicationLifecycleHolder(Application application) {
        this.application = application;
        // Registration happens in the constructor, so building a second holder for the same
        // Application registers a second listener, and each game screen would then get two guide
        // layers.
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Runs on every creation of an H5GameActivity, including a re-creation after a
        // configuration change, and builds a fresh GameGuideShower for it each time; other
        // activity types are ignored.
        if (activity instanceof H5GameActivity) new GameGuideShower().onActivity(activity);
    }

    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
