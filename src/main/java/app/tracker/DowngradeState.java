/*
 * Restores a saved downgrade index from shared settings when it was stored less than 10800000 ms
 * before now. Otherwise it removes both saved entries and the index starts at 0. DOWNGRADE_LEVELS
 * is a fixed table of five rows, each holding three values.
 */
package app.tracker;

import java.util.Objects;

public class DowngradeState  {
    public static final long[][] DOWNGRADE_LEVELS = {
            {120000, 0, 12},
            {120000, 5, 1},
            {240000, 5, 1},
            {480000, 4, 1},
            {960000, 2, 1}
    };

    public int level;
    public long lastTime;
    public int count;
    public long windowStart;
    public int index;
    public SettingsStore store;

    public DowngradeState(String str, SettingsStore store) {
        this.store = store;
        int i = 0;
        this.index = 0;
        long j = this.store.prefs.getLong("sender_downgrade_time", 0);
        // A missing time reads as 0, so the difference is huge and the entries are cleared. A
        // saved time later than now gives a negative difference, so that index is still restored.
        if (System.currentTimeMillis() - j < 10800000) {
            i = this.store.prefs.getInt("sender_downgrade_index", 0);
        } else {
            this.store.prefs.edit().remove("sender_downgrade_time").remove("sender_downgrade_index").apply();
        }
        this.index = i;
    }

    /**
     * Throws NullPointerException when the store has no config; otherwise returns true.
     */
    public final boolean isAvailable() {
        Objects.requireNonNull(store.config);
        return true;
    }
}
