/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and notifies
 * registered listeners when that changes. It keeps the hash code of the current activity: a start
 * or resume while none is held counts as entering the foreground, and a stop of that same activity
 * clears it and counts as going to the background. foregroundState stays -1 until the first
 * change, and until then isInForeground asks the ActivityManager instead. Listeners are copied to
 * an array under the lock before being called, so they may add or remove themselves during a
 * notification.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.MainThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppForegroundTracker {

    public final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityPaused(Activity activity) {
                    // paused marks the window after a pause; the next resume, start or stop clears
                    // it.
                    paused = true;
                    // If no activity is held yet, a pause adopts the pausing activity, so a later
                    // stop of it still fires the background event.
                    if (currentActivityId == 0 && activity != null) {
                        currentActivityId = activity.hashCode();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    int oldValue = currentActivityId;
                    paused = false;
                    // A null activity keeps the previous id.
                    currentActivityId = activity != null ? activity.hashCode() : oldValue;
                    // Only the move from no held activity (0) to one fires onForeground; switching
                    // from one activity to another does not.
                    if (oldValue == 0) {
                        notifyForeground(AppForegroundTracker.this);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    new WeakReference<>(activity);
                    int oldValue = currentActivityId;
                    // Example: with A held, B starting replaces the id with B's and fires nothing,
                    // because the old value was not 0.
                    currentActivityId = activity != null ? activity.hashCode() : oldValue;
                    paused = false;
                    if (oldValue == 0) {
                        notifyForeground(AppForegroundTracker.this);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (activity != null) {
                        // Only stopping the held activity counts: after A then B start, B is held,
                        // so A's later stop is ignored and the app stays in the foreground.
                        if (activity.hashCode() == currentActivityId) {
                            currentActivityId = 0;
                            // Set to 0 rather than -1, so isInForeground answers from this state
                            // without querying the system.
                            foregroundState = 0;
                            final Object[] listenerArr = getListenersSnapshot();
                            if (listenerArr != null) {
                                for (Object listener : listenerArr) {
                                    ((ForegroundListener) listener).onBackground();
                                }
                            }
                        }
                    }
                    paused = false;
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            };
    /**
     * Guarded by its own lock in every method that touches it.
     */
    public final List<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Stays null unless assigned from outside; while null, the system query in isInForeground is
     * skipped and the answer is background.
     */
    public Application application;
    /**
     * Hash code of the activity last started or resumed, or adopted on pause; 0 means none is
     * held.
     */
    public int currentActivityId;
    /**
     * -1 unknown, 0 background, 1 foreground.
     */
    public volatile int foregroundState = -1;
    public volatile boolean paused = false;

    public AppForegroundTracker(Object signLock) {

    }

    public static void notifyForeground(AppForegroundTracker tracker) {
        // Set before the listeners run, so isInForeground returns true inside their onForeground.
        tracker.foregroundState = 1;
        final Object[] listenerArr = tracker.getListenersSnapshot();
        if (listenerArr != null) {
            for (Object listener : listenerArr) {
                ((ForegroundListener) listener).onForeground();
            }
        }
    }

    public void addListener(ForegroundListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (listeners) {
            // Equal listeners are added once, so each is called once per event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Uses the tracked state when known; only while it is -1 does it scan running processes for
     * one with this app's package name at foreground importance. Any error, a null or empty
     * process list, or a missing application gives background.
     */
    public boolean isInForeground() {
        int state = foregroundState;
        if (state == -1) {
            state = 0;
            try {
                if (application != null) {
                    ActivityManager mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                    final String PACKAGE_NAME = application.getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        for (ActivityManager.RunningAppProcessInfo process : processes) {
                            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                                    TextUtils.equals(process.processName, PACKAGE_NAME)) {
                                state = 1;
                                break;
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            // Stores the answer so later calls skip the system query until a lifecycle callback
            // changes the state.
            foregroundState = state;
        }
        return state == 1;
    }

    public final Object[] getListenersSnapshot() {
        synchronized (listeners) {
            // Copies under the lock and returns null when there are no listeners, so callers
            // iterate outside the lock and must check for null.
            if (listeners.size() > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    public interface ForegroundListener {
        @MainThread
        void onForeground();

        @MainThread
        void onBackground();
    }

    /**
     * The instance is created when Holder is first used; null goes to a constructor that does
     * nothing with it.
     */
    public static class Holder {
        public static final AppForegroundTracker INSTANCE = new AppForegroundTracker(null);
    }
}
