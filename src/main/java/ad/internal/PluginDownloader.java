/*
 * Downloads a plugin file with the downloader library, checks it against the expected MD5, and
 * reports the result to the plugin config's download callback. startDownload builds a fresh
 * DownloadTask and stores it in downloadTask. Its listener and the TimeoutHandler both route
 * problems into onDownloadFailed, which stops the current task and then either restarts the
 * download or, past the retry limit, sends a host-event statistic and calls the failure callback.
 * The retry count is the inherited state field, shared by the failure, timeout and checksum paths.
 * Each retry writes to the inherited positionId as its file path.
 */
package ad.internal;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.obraren.sceneadsdk.adcore.plugin.PluginUtils;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.util.Objects;

import app.plugin.PluginDownloadCallback;
import downloader.DownloadCenter;
import downloader.DownloadListener;
import downloader.DownloadTask;
import lockscreen.SceneAdHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginDownloader extends PluginAdWorker{
    public DownloadTask downloadTask;
    /**
     * Built with the no-argument Handler constructor, so the thread that constructs this
     * downloader must have a Looper, and it receives the timeout messages.
     */
    public TimeoutHandler timeoutHandler = new TimeoutHandler();

    public PluginDownloader(Context context, PluginListBean pluginBean, String filePath) {
        super(context, pluginBean, filePath);
    }


    public void onDownloadFailed(String message) {
        // The current task is paused and detached first so that its late callbacks cannot reach
        // this worker once a retry replaces downloadTask.
        downloadTask.pause();
        downloadTask.setListener(null);

        // Cancels any pending no-progress timeout, so it cannot fire a second failure for the same
        // attempt.
        timeoutHandler.removeMessages(TimeoutHandler.WHAT_NO_PROGRESS);

        //下载失败后会重试，重试次数达到上限才会回调失败
        if (state <= 3) {
            LogUtils.logw(null, "reDownload "+state);
            state++;
            startDownload(pluginList.getUrl(), positionId);
        } else {
            LogUtils.loge(null, "onDownloadFailed time max  "+state);
            Context context = this.context;
            String url = this.pluginList.getUrl();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
                jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
                jsonObject.put("plugin_host_event", "7");
                jsonObject.put("plugin_host_message", "下载插件过程中无响应");
                jsonObject.put("plugin_host_target", url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StatisticsManager.getIns(context).doStatistics("ad_source_host_event", jsonObject);

            LogUtils.logw("PluginDownloader", "plugin download failed : " + pluginList.getUrl());
            if (this.pluginConfig != null) {
                // The config is treated as a PluginUtils.DownloadAdapter; its listener, if set, is
                // cast to PluginDownloadCallback to receive the message.
                PluginUtils.DownloadCallback listener = ((PluginUtils.DownloadAdapter) this.pluginConfig).listener;
                if (listener != null) {
                    ((PluginDownloadCallback) listener).onDownloadFailed(message);
                }
            }
        }
    }
    public void startDownload(String url, String pathname) {
        File mFile = new File(pathname);
        Object config = DownloadCenter.lock;
        Objects.requireNonNull(DownloadCenter.Holder.INSTANCE);
        DownloadTask bundle = new DownloadTask(url);
        bundle.setPath(pathname);
        bundle.setCallbackProgressMinInterval(1000);
        bundle.setForceReDownload(true);
        bundle.setAutoRetryTimes(3);
        bundle.setListener(new DownloadListener() {

            @Override
            public void completed(DownloadTask task) {
                // Completion ends this attempt: the task is detached and its timeout removed
                // before the file is checked.
                downloadTask.pause();
                downloadTask.setListener(null);

                timeoutHandler.removeMessages(PluginDownloader.TimeoutHandler.WHAT_NO_PROGRESS);


                // Read before the mismatch handling, using the same state <= 3 limit as
                // onDownloadFailed.
                boolean canRetry = (state <= 3);

                boolean md5Matched = false;

                File downFricasser = new File(positionId);
                // A missing or unreadable file leaves md5Matched false, which is handled the same
                // as a checksum mismatch.
                if (downFricasser.exists() && downFricasser.canRead()) {
                    String md5 = PluginUtils.fileMD5(downFricasser);
                    // The comparison ignores case, so the expected and computed MD5 strings match
                    // regardless of letter case.
                    md5Matched = pluginList.getMd5().equalsIgnoreCase(md5);
                }

                boolean retried = false;
                if (!md5Matched) {

                    File mVerifyPrintName = new File(positionId);
                    // The bad file is deleted before any retry, so the next attempt does not start
                    // from it.
                    if (mVerifyPrintName.exists() && mVerifyPrintName.canWrite()) {
                        mVerifyPrintName.delete();
                    }

                    if (canRetry) {//重试补偿
                        state++;
                        startDownload(pluginList.getUrl(), positionId);
                        retried = true;//重新下载
                    }
                }


                // Reached when the MD5 matched or no retry was left. In the second case state is
                // above 3, so onDownloadFailed reports the failure instead of restarting.
                if (!retried) {

                    if (md5Matched) {
                        // 下载完成
                        if (pluginConfig != null) {
                            int plugin = pluginList.getPlugin();
                            PluginUtils.DownloadAdapter adapter = (PluginUtils.DownloadAdapter) pluginConfig;
                            // PluginUtils renames the finished file, and the success callback
                            // receives the new path together with the plugin number.
                            String renamedPath = PluginUtils.renameAfterDownloadDone(positionId);
                            LogUtils.logi(null, "download done : " + renamedPath);
                            PluginUtils.DownloadCallback listener = adapter.listener;
                            if (listener != null) {
                                listener.onDownloadSuccess(plugin, renamedPath, true);
                            }
                        }
                    } else {
                        onDownloadFailed("重试次数达上限 3");
                    }
                }
            }


            @Override
            public void started(DownloadTask task) {
                // Each start or progress event moves the no-progress deadline 3000 ms ahead; if
                // nothing arrives in that time, TimeoutHandler calls onDownloadFailed.
                timeoutHandler.removeMessages(TimeoutHandler.WHAT_NO_PROGRESS);
                timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.WHAT_NO_PROGRESS, 3000L);
            }

            @Override
            public void progress(DownloadTask task, int numCount, int total) {
                timeoutHandler.removeMessages(TimeoutHandler.WHAT_NO_PROGRESS);
                timeoutHandler.sendEmptyMessageDelayed(TimeoutHandler.WHAT_NO_PROGRESS, 3000L);
            }


            @Override
            public void error(DownloadTask task, Throwable exception) {
                // Library errors take the same retry path as timeouts.
                onDownloadFailed(exception.getMessage());

            }

            @Override
            public void retry(DownloadTask task, Throwable exception, int numCount, int total) {

            }
        });
        // Assigned before start, so the listener's references to downloadTask point at this task.
        downloadTask = bundle;
        bundle.start();
    }

    /**
     * Turns the delayed no-progress message into a download failure on the handler's thread.
     */
    public final class TimeoutHandler extends Handler {
        private static final int WHAT_NO_PROGRESS = 1;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_NO_PROGRESS:
                    LogUtils.logw("PluginDownloader", "trigger no progress time out");
                    onDownloadFailed("no progress time out");
                    break;
                default:
                    break;
            }
        }
    }

}
