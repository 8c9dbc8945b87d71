/*
 * Download listener for video cache tasks that logs each lifecycle callback under the
 * xmscenesdk_zhike_video_cache tag and names each task by its tag. Only error does more than log:
 * it hands the failed task to the optional finish listener, which the log text describes as moving
 * on to the next download. Completion, pause, progress, retry and warn only write log lines.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import downloader.DownloadListener;
import downloader.DownloadTask;
import text.TextBuilder;

/**
 * 视频缓存下载任务日志监听器
 *
 */
public final class VideoDownloadLogger extends DownloadListener {

    /**
     * Optional, so it may be null; error checks it before calling over.
     */
    public final DownloadTask.FinishListener finishListener;

    public VideoDownloadLogger(DownloadTask.FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void completed(DownloadTask task) {
        LogUtils.logi("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" completed").toString());
    }

    @Override
    public void error(DownloadTask task, Throwable e) {
        LogUtils.loge("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" error and try to start next, error details : ").append(e.getMessage()).toString());
        LogUtils.logw("xmscenesdk_zhike_video_cache", "download name : " + task.getTag() + " error and call finishListener.over(task);");
        if (finishListener != null) {
            // This call is made only on error, never from completed in this listener.
            finishListener.over(task);
        }
    }

    @Override
    public void paused(DownloadTask task, int soFarBytes, int totalBytes) {
        LogUtils.logi("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" paused").toString());
    }

    @Override
    public void progress(DownloadTask task, int soFarBytes, int totalBytes) {
        // Writes the total size before the bytes done, for example "progress : totalBytes 1000
        // soFarBytes 250".
        LogUtils.logi("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" progress : totalBytes ").append(totalBytes).append(" soFarBytes ").append(soFarBytes).toString());
    }

    @Override
    public void retry(DownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
        // Logs the retry count and the current thread, which shows which thread the retries run
        // on.
        LogUtils.logw("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" retry ").append(retryingTimes).append(" thread : ")
                .append(Thread.currentThread()).toString());
    }

    @Override
    public void warn(DownloadTask task) {
        LogUtils.logi("xmscenesdk_zhike_video_cache", TextBuilder.start("download name : ")
                .append(task.getTag()).append(" warn").toString());
    }
}
