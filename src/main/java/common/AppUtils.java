package common;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import lockscreen.LockScreenComponents;

// The lock screen's access to the app: context, lock priorities by package, log.
public class AppUtils {
    public static Context getContext() {
        return SceneAdSdk.getApplication();
    }

    // The package's lock-screen priority from sp_lock_priority, or null when it has none.
    public static Integer getPackagePriority(String pkg) {
        SharedPreferences prefs = LockScreenComponents.getPrefs().lockPriorityStore.preferences;
        return prefs.contains(pkg) ? prefs.getInt(pkg, 0) : null;
    }

    public static void log(String tag, String message) {
        LogUtils.logi(tag, message);
    }
}
