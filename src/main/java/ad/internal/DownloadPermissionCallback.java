/*
 * Handles the storage permission result for an app download requested from a ZhikeJsBridgeView. On
 * grant, if the URL, APK path and file name are all non-empty, it builds a DownloadTask for the
 * owner's AppOfferDownloader, records it in the downloader's AdProductCache and starts it. On
 * denial, it tells the web page through notifyWebMessage.
 */
package ad.internal;

import android.text.TextUtils;

import app.callback.ResultCallback;
import downloader.DownloadCenter;
import downloader.DownloadTask;
import task.thread.ThreadUtils2;

import java.util.Hashtable;
import java.util.Objects;

public final class DownloadPermissionCallback implements ResultCallback {
    public final ZhikeJsBridgeView owner;
    public final String url;
    public final String fileName;

    public DownloadPermissionCallback(ZhikeJsBridgeView owner, String url, String fileName) {
        this.owner = owner;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onResult(Boolean isGranted, Boolean hasRetry) {
        if (isGranted) {
            AppOfferDownloader downloader = owner.appOfferDownloader;
            String url = this.url;
            // The APK path comes from the downloader. The file name also serves as the package
            // name, used as the task tag and as the cache key.
            String downloadFile = downloader.getApkFile(fileName).getPath();
            String packageName = fileName;
            AdProductCache cache = downloader.fileCache;
            DownloadStateListener listener = new DownloadStateListener(downloader);
            // Throws NullPointerException if the downloader has no cache.
            Objects.requireNonNull(cache);
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(downloadFile) && !TextUtils.isEmpty(packageName)) {
                // 确保 SDK 已初始化
                Object engineLock = DownloadCenter.lock;
                Objects.requireNonNull(DownloadCenter.Holder.INSTANCE);

                DownloadTask downloadTask = new DownloadTask(url);
                downloadTask.setPath(downloadFile);
                downloadTask.setTag(packageName);
                downloadTask.setCallbackProgressTimes(100);
                downloadTask.setAutoRetryTimes(5);
                downloadTask.setListener(listener);

                if (cache.downloadTasks == null) {
                    cache.downloadTasks = new Hashtable<>();
                }

                // Hashtable.put replaces any earlier task stored under the same package name.
                cache.downloadTasks.put(packageName, downloadTask);
                downloadTask.start();
                cache.orderedKeys.add(packageName);
                // A PackageNameWriter for the cache then runs on a background thread, after the
                // key is added to orderedKeys.
                ThreadUtils2.postBackground(new PackageNameWriter(cache));
            }

            // This download_start report runs whether or not a task was started above, as long as
            // the downloader knows the item.
            PluginDownloadInfo downloadItem = downloader.findDownloadItem(fileName);
            if (downloadItem != null) {
                downloader.reportStatistics("download_start", downloadItem.path, downloadItem.md5);
            }
        } else {
            // When hasRetry is true, denied_again is sent; otherwise denied_init is sent.
            String status = hasRetry ? "denied_again" : "denied_init";
            owner.notifyWebMessage(status);
        }

    }
}
