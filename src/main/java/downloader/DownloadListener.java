package downloader;

/**
 * Callbacks of one DownloadTask, all on the main thread (FileDownloader's FileDownloadListener).
 * Each does nothing unless overridden.
 */
public abstract class DownloadListener {
    public void started(DownloadTask task) {}
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {}
    public void completed(DownloadTask task) {}
    public void error(DownloadTask task, Throwable e) {}
    public void retry(DownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {}
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {}
    public void warn(DownloadTask task) {}
}
