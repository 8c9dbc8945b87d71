package androidx.service;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.obraren.sceneadsdk.base.services.IModuleLSService;

import org.json.JSONObject;

import java.util.Iterator;

import app.base.BaseApplicationModule;
import app.lifecycle.AppForegroundTracker;
import app.usage.HeartbeatTimer;
import app.usage.UsageTimer;
import common.AppUtils;
import lockscreen.LockScreenComponents;
import lockscreen.LockScreenConfig;
import lockscreen.LockScreenManager;

// The SDK's lock-screen module: priority arbitration, the lock-screen config, foreground tracking and the usage heartbeat.
public class LSService extends BaseApplicationModule implements IModuleLSService {
    public static final long FIRST_HEARTBEAT_MS = 60_000L, HEARTBEAT_MS = 600_000L;
    public HeartbeatTimer heartbeat;

    @Override
    public void afterOtherServiceInit() {
        final LockScreenManager lockScreen = LockScreenComponents.getLockScreen();
        lockScreen.start();
        LockScreenComponents.getConfigBuilder().requestConfig(response -> {
            LockScreenConfig config = new LockScreenConfig();
            config.limit = response.optInt("limit");
            JSONObject priorities = response.optJSONObject("priorities");
            for (Iterator<String> it = priorities == null ? null : priorities.keys(); it != null && it.hasNext(); ) {
                String pkg = it.next();
                LockScreenComponents.getPrefs().lockPriorityStore.preferences.edit().putInt(pkg, priorities.optInt(pkg)).apply();
            }
            lockScreen.config = config;
        }, error -> AppUtils.log("LockScreen", "config failed: " + error));

        UsageTimer usage = new UsageTimer("app");
        heartbeat = new HeartbeatTimer();
        heartbeat.task = usage.new UploadTask();
        heartbeat.interval = FIRST_HEARTBEAT_MS;
        heartbeat.delay = HEARTBEAT_MS;
        // Today's count of created activities, keep-alive and lock-screen screens aside.
        getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (!usage.isExcludedActivity(activity.getClass().getName())) usage.countActivityCreate(true);
            }

            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        AppForegroundTracker tracker = AppForegroundTracker.Holder.INSTANCE;
        tracker.application = getApplication();
        getApplication().registerActivityLifecycleCallbacks(tracker.activityLifecycleCallbacks);
        tracker.addListener(new AppForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                usage.startTime = System.currentTimeMillis();
                heartbeat.start();
            }

            @Override
            public void onBackground() {
            }
        });
    }
}
