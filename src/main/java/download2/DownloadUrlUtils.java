package download2;

import ad.internal.DownloadTracker;

/** What DownloadTracker's system download of a URL has come to: 3 while fetching, -3 once fetched, else 0. */
public class DownloadUrlUtils {
    public static int getDownloadStatus(String url) {
        DownloadTracker tracker = DownloadTracker.instance;
        if (tracker == null || url == null) return 0;
        if (tracker.pendingDownloadIds.contains(url)) return 3;
        return tracker.downloadUrlById.containsValue(url) ? -3 : 0;
    }

    public static boolean isDownloaded(String url) {
        return getDownloadStatus(url) == -3;
    }
}
