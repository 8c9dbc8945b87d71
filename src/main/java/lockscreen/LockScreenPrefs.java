/*
 * Wraps three preference files and keeps a per-day counter of lock screen displays in sceneStore
 * under key_lock_times.
 */
package lockscreen;

import android.content.Context;
import android.text.TextUtils;

import common.AppUtils;
import storage.PrefStore;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class LockScreenPrefs {
    public final PrefStore sceneStore;
    public final PrefStore preferenceStore;
    public final PrefStore lockPriorityStore;
    public final SimpleDateFormat dateFormat;

    public LockScreenPrefs() {
        Context context = AppUtils.getContext();
        sceneStore = new PrefStore(context, "scenesdkother");
        preferenceStore = new PrefStore(context, "preference_earn");
        lockPriorityStore = new PrefStore(context, "sp_lock_priority");
        // The pattern yields the local calendar date, so the counter resets at local midnight.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    public int getLockTimesToday() {
        String today = dateFormat.format(new Date());
        String raw = sceneStore.preferences.getString("key_lock_times", "");
        // A missing value, or one stamped with another day, counts as 0; this is what resets the
        // count each day.
        if (TextUtils.isEmpty(raw) || !raw.startsWith(today)) {
            return 0;
        }
        // For a stored "<today>#3" this leaves "3" and returns 3; any rest that cannot be parsed
        // also gives 0.
        raw = raw.replace(today + "#", "");
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    // Counts one more lock screen today ("yyyy-MM-dd#N", restarting each day).
    public void addLockTimeToday() {
        sceneStore.preferences.edit().putString("key_lock_times", dateFormat.format(new Date()) + "#" + (getLockTimesToday() + 1)).apply();
    }
}
