/*
 * Lazily builds one process-wide set of lock screen collaborators and hands them out through
 * static getters. The construction order matters: prefs is created first because LockScreenManager
 * reads its stored flags.
 */
package lockscreen;

import android.content.Context;

import org.json.JSONObject;

import common.AppUtils;

public final class LockScreenComponents {

    public static volatile LockScreenComponents instance;

    public final LockScreenPrefs prefs;
    public final ConfigRequestBuilder configBuilder;
    public final LockScreenManager lockScreen;
    public final JsonHolder jsonHolder;
    public final LockScreenCallback statsTracker;

    /**
     * Double-checked locking on the volatile field builds the components once.
     */
    public static LockScreenComponents getInstance() {
        if (instance == null) {
            synchronized (LockScreenComponents.class) {
                if (instance == null) {
                    instance = new LockScreenComponents();
                }
            }
        }
        return instance;
    }

    public LockScreenComponents() {
        Context context = AppUtils.getContext();
        prefs = new LockScreenPrefs();
        configBuilder = new CoreRequest(context);
        lockScreen = new LockScreenManager(prefs);
        jsonHolder = new LockScreenEvent();
        statsTracker = new LockScreenController();
    }

    public static LockScreenPrefs getPrefs() {
        return getInstance().prefs;
    }

    public static ConfigRequestBuilder getConfigBuilder() {
        // Each call resets the shared request's params and builder. Callers therefore share one
        // object, and a new call discards anything an earlier caller added.
        CoreRequest request = (CoreRequest) getInstance().configBuilder;
        request.params = new JSONObject();
        request.builder = request.requestBuilder();
        return request;
    }

    public static JsonHolder getJsonBuilder() {
        // Same sharing as getConfigBuilder: each call clears the params of the one shared event.
        LockScreenEvent event = (LockScreenEvent) getInstance().jsonHolder;
        event.params = new JSONObject();
        return event;
    }

    public static LockScreenManager getLockScreen() {
        return getInstance().lockScreen;
    }

    public static LockScreenCallback getStatsTracker() {
        return getInstance().statsTracker;
    }

}
