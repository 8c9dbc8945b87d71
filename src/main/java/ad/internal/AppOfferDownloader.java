/*
 * Support object for app-offer downloads. It looks up download entries by title, sends statistics
 * events, and builds the path of a task's APK file. DownloadStateListener uses its jsBridge and
 * these methods to report download progress.
 */
package ad.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AppOfferDownloader implements AdPlaceholder {

    /**
     * Weak, so this object does not keep the Context alive. Statistics are skipped once the
     * Context has been collected.
     */
    public WeakReference<Context> contextRef;

    public List<PluginDownloadInfo> downloadItems;

    public JsBridge jsBridge;

    public AdProductCache fileCache;

    public BroadcastReceiver receiver;


    public AppOfferDownloader(Context context, JsBridge jsBridge) {
        contextRef = new WeakReference<>(context);
        this.jsBridge = jsBridge;
        fileCache = new AdProductCache();
    }

    /**
     * Returns the first entry whose title matches the key, ignoring case. Returns null when
     * downloadItems is unset or nothing matches.
     */
    public final PluginDownloadInfo findDownloadItem(String key) {
        if (downloadItems == null) return null;

        for (PluginDownloadInfo info : downloadItems) {
            if (info.title.equalsIgnoreCase(key))
                return info;
        }
        return null;
    }

    public final void reportStatistics(String key, String taskPrdId,
                                       String sourceActivity) {
        // If any argument is null or empty, nothing is sent.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(taskPrdId)
                || TextUtils.isEmpty(sourceActivity)) {
            return;
        }
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        JSONObject params = new JSONObject();
        try {
            params.put("task_prd_id", taskPrdId);
            params.put("source_activity", sourceActivity);
        } catch (JSONException e) {
            LogUtils.loge("AppOfferManager", e);
        }
        StatisticsManager.getIns(context)
                .doStatistics(key, params);
    }

    /**
     * For example, taskId "abc" gives a file named abc.apk under DOWNLOAD_APP_PATH.
     */
    public final File getApkFile(String taskId) {
        return new File(IConstants.Path.DOWNLOAD_APP_PATH, String.format(Locale.getDefault(), "%s.apk", taskId));
    }
}
