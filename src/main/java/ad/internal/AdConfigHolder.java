/*
 * Lazily created process-wide holder for a ClickListenerHolder and a pending pair of a string and
 * a class, both public and mutable.
 */
package ad.internal;

import android.util.Pair;

import ad.data.ClickListenerHolder;

public class AdConfigHolder {

    public static volatile AdConfigHolder instance;

    /**
     * Double-checked locking. volatile makes the fully constructed instance visible to other
     * threads.
     */
    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdConfigHolder.class) {
                if (instance == null) {
                    instance = new AdConfigHolder();
                }
            }
        }
        return instance;
    }

    public ClickListenerHolder adConfig;
    public Pair<String, Class<?>> pendingTask;

}
