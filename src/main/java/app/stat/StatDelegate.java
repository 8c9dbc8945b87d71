/*
 * Holds the StatClient given to StatCacheManager; uploadCachedStats reads it to get the client
 * that sends the batch.
 */
package app.stat;

import stats.StatClient;

public final class StatDelegate {

    public final StatClient statListener;

    public StatDelegate(StatClient statListener) {
        this.statListener = statListener;
    }

}
