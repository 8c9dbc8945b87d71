/*
 * Process-wide tracker for APK downloads made through the system DownloadManager. getInstance
 * creates it once; the constructor registers package-added and download-complete receivers on the
 * application context. download hands each request to an ApkDownloadTask on a new thread, which
 * fills the pending lists and the id-to-URL map. unregisterIfIdle tears everything down once both
 * pending lists are empty and clears the singleton, so the next getInstance registers fresh
 * receivers. downloadStatistics reports download state events.
 */
package ad.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.obraren.sceneadsdk.statistics.StatisticsManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadTracker {
    public Context context;
    /**
     * Synchronized lists, because worker threads started by download add to them while other code
     * reads or removes entries.
     */
    public List<String> pendingDownloadIds;
    public List<String> pendingInstallIds;
    public ConcurrentHashMap<Long, String> downloadUrlById;
    public DownloadManager downloadManager;
    public BroadcastReceiver packageReceiver;
    public BroadcastReceiver downloadCompleteReceiver;
    public static volatile DownloadTracker instance;

    public DownloadTracker(Context context) {
        // The application context is kept so the long-lived singleton holds no Activity and its
        // receivers outlive any single screen.
        this.context = context.getApplicationContext();
        this.pendingDownloadIds = Collections.synchronizedList(new ArrayList<String>());
        this.pendingInstallIds = Collections.synchronizedList(new ArrayList<String>());
        this.downloadUrlById = new ConcurrentHashMap<>();
        this.packageReceiver = new PackageAddedReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, so without this scheme the filter
        // would match none of them.
        filter.addDataScheme("package");
        this.context.registerReceiver(this.packageReceiver, filter);
        this.downloadCompleteReceiver = new DownloadCompleteReceiver(this);
        this.context.registerReceiver(this.downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /** The tracker while downloads or installs are pending (also named ZhikeDownloadManager). */
    public static DownloadTracker getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // tracker, and the second check stops two threads from each constructing one and
        // registering the receivers twice.
        if (instance == null) {
            synchronized (DownloadTracker.class) {
                if (instance == null) {
                    instance = new DownloadTracker(context);
                }
            }
        }
        return instance;
    }

    /** Downloads an APK through the system DownloadManager, off the main thread; awaits its install when asked. */
    public void download(String url, String appName, String packageName, boolean awaitInstall) {
        // Each call starts its own thread, so the enqueue work never runs on the caller's thread.
        new Thread(new ApkDownloadTask(this, appName, url, packageName, awaitInstall)).start();
    }

    public void downloadStatistics(String state, String packageName) {
        JSONObject params = new JSONObject();
        try {
            params.put("download_state", state);
            params.put("package_name", packageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if a put failed, carrying whatever fields were added.
        StatisticsManager.getIns(context).doStatistics("commonad_download", params);
    }

    public static void unregisterIfIdle(DownloadTracker dt) {
        // Does nothing while any download or install is still pending, so the receivers stay
        // registered for it.
        if (dt.pendingDownloadIds.isEmpty() && dt.pendingInstallIds.isEmpty()) {
            dt.context.unregisterReceiver(dt.packageReceiver);
            dt.context.unregisterReceiver(dt.downloadCompleteReceiver);
            dt.pendingDownloadIds.clear();
            dt.pendingInstallIds.clear();
            dt.downloadUrlById.clear();
            // Clearing the singleton makes a later getInstance build a new tracker with fresh
            // registrations instead of returning one whose receivers are gone.
            instance = null;
        }
    }
}
