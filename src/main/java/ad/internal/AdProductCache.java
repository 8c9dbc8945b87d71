/*
 * Holds download tasks keyed by string, together with a set of keys that keeps their insertion
 * order.
 */
package ad.internal;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import downloader.DownloadTask;

public class AdProductCache {
    /**
     * Starts null, so whoever fills the cache must assign the map first.
     */
    public Map<String, DownloadTask> downloadTasks;
    public Set<String> orderedKeys = new LinkedHashSet<>();
}
