/*
 * Forwards download progress, completion and errors to the page through the owner's jsBridge. On
 * completion it also sends a statistics event for the matching download entry.
 */
package ad.internal;

import downloader.DownloadListener;
import downloader.DownloadTask;

public class DownloadStateListener extends DownloadListener {

    public final AppOfferDownloader owner;

    public DownloadStateListener(AppOfferDownloader owner) {

        this.owner = owner;
    }

    @Override
    public void progress(DownloadTask task, int current, int max) {
        JsBridge jsBridge = owner.jsBridge;
        Object[] objArr = new Object[3];
        objArr[0] = "download_ing";
        objArr[1] = task.getTag();
        // Percentage as a float string. For example, current 25 and max 200 gives 2500/200 =
        // "12.5".
        objArr[2] = String.valueOf((current * ((float) 100)) / max);
        jsBridge.notifyWebMessage(objArr);
    }

    @Override
    public void completed(DownloadTask task) {
        // The task tag is expected to be the task id string. It is also used as the title to look
        // up the download entry.
        String taskId = (String) task.getTag();
        owner.jsBridge.notifyWebMessage(new Object[]{"download_finish", taskId});

        // The statistic is sent only when an entry with this title exists.
        PluginDownloadInfo downloadInfo = owner.findDownloadItem(taskId);
        if (downloadInfo != null) {
            owner.reportStatistics("download_finish",
                    downloadInfo.path, downloadInfo.md5);
        }
    }

    /**
     * Only the tag is sent to the page; the Throwable is not passed on.
     */
    @Override
    public void error(DownloadTask task, Throwable e) {
        owner.jsBridge.notifyWebMessage(new Object[]{"download_error", task.getTag()});
    }
}
