/*
 * Keeps preload tasks in a concurrent map keyed by cache file name, and cancels and drops a task
 * when its cache entry is removed.
 */
package video.preload;

import android.os.Build;

import app.cache.CacheEntry;
import app.util.Logger;
import video.task.PreloadTask;

import java.util.concurrent.ConcurrentHashMap;

public class PreloadManager {
    public static final ConcurrentHashMap<String, PreloadTask> preloadCache = new ConcurrentHashMap<>();

    /**
     * Acts only on API level 23 and above; older versions do nothing, not even log. A missing task
     * is skipped, and a found one is flagged as cancelled.
     */
    public static synchronized void removePreload(CacheEntry cacheEntry) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PreloadTask task = preloadCache.remove(cacheEntry.getFileName());
            if (task != null) {
                task.cancelled = true;
            }
            Logger.debugLog("VideoFileManager", "removePreload:  cache size = ", cacheEntry.maxSize, cacheEntry.getFileName());
        }
    }
}
