/*
 * Enqueues one APK download with the system DownloadManager and records it in the shared
 * DownloadTracker. It builds a request for the URL, names the file, and sets the notification,
 * MIME type and scanning options before enqueueing it. The returned id is mapped to the URL and
 * the URL is marked pending. The package is also queued for install tracking when that was asked
 * for. Any exception along the way is reported by posting an ErrorToastTask to the main looper.
 */
package ad.internal;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.common.IConstants;

public class ApkDownloadTask implements Runnable {
    public final DownloadTracker tracker;
    public final String fileName;
    public final String url;
    public final String extraInfo;
    public final boolean inUpdateList;

    public ApkDownloadTask(DownloadTracker tracker, String fileName, String url, String extraInfo, boolean inUpdateList) {
        this.tracker = tracker;
        this.fileName = fileName;
        this.url = url;
        this.extraInfo = extraInfo;
        this.inUpdateList = inUpdateList;
    }

    @Override
    public void run() {
        DownloadTracker dt = tracker;
        String appName = fileName;
        String downloadUrl = url;
        boolean checkUpdate = inUpdateList;
        // Created lazily on the first run and kept on the tracker, so later tasks reuse the same
        // service.
        if (dt.downloadManager == null) {
            dt.downloadManager = (DownloadManager) dt.context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        try {
            Uri url = Uri.parse(downloadUrl);
            DownloadManager.Request request = new DownloadManager.Request(url);
            // 设置下载文件名
            String fileName = appName;
            // With no name, the current millisecond time is used, so the file still gets a
            // distinct name.
            if (appName == null) {
                fileName = String.valueOf(System.currentTimeMillis());
            }

            // For example "game" becomes "game.apk", while "game.apk" is left unchanged.
            if (!fileName.endsWith(".apk")) {
                fileName += ".apk";
            }

            // DOWNLOAD_APP_PATH is a full path, so it names the file directly (a public-dir type would nest it);
            // only the name's last part is kept, so a given "../../x" stays inside it as "x.apk".
            request.setDestinationUri(Uri.fromFile(new java.io.File(IConstants.Path.DOWNLOAD_APP_PATH, new java.io.File(fileName).getName())));
            // 设置通知栏描述
            request.setDescription((appName != null ? appName : "") + "新版本下载");
            // 设置通知栏显示
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            // 允许被MediaScanner扫描
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            // enqueue returns the id that completion broadcasts carry; mapping that id to the URL
            // lets the tracker tell which download finished.
            long apkDownloadId = dt.downloadManager.enqueue(request);
            if (!TextUtils.isEmpty(downloadUrl)) {
                dt.downloadUrlById.put(apkDownloadId, downloadUrl);
                // 标记下载状态
                dt.pendingDownloadIds.add(downloadUrl);
                // extraInfo names the package whose install is awaited.
                if (checkUpdate && !TextUtils.isEmpty(extraInfo)) {
                    dt.pendingInstallIds.add(extraInfo);
                }
            }
        } catch (Exception e) {
            // Posted to the main looper because run executes on the worker thread started by
            // DownloadTracker.download; the task gets the tracker and the app name.
            new Handler(Looper.getMainLooper()).post(new ErrorToastTask(dt, appName));
        }
    }
}
