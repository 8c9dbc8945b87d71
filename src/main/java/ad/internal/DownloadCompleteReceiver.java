/*
 * Handles download-complete broadcasts for downloads tracked by a DownloadTracker: it looks up the
 * finished download's local file and hands it to the APK install helper. It then drops the
 * download from the tracker's pending set and lets the tracker unregister when idle.
 */
package ad.internal;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import app.util.AccountNameProvider;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final DownloadTracker manager;

    public DownloadCompleteReceiver(DownloadTracker manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the broadcast has no id extra.
            long completedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // just query the download in order to get its details.
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(completedDownloadId);
            Cursor cursor = null;

            String path = null;
            try {
                cursor = this.manager.downloadManager.query(query);
                if (cursor.moveToFirst()) {
                    // Above API 23 the local file is read from COLUMN_LOCAL_URI and converted to a
                    // path; API 23 and below use COLUMN_LOCAL_FILENAME directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        String uriString =
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (uriString != null) {
                            path = Uri.parse(uriString).getPath();
                        }
                    } else {
                        path =
                                cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed even when the query or the column reads throw.
                if (cursor != null) cursor.close();
            }
            // No install is attempted if the row was missing, the URI column was null or the
            // lookup threw.
            if (path != null) {
                File file = new File(path);
                AccountNameProvider.installApk(this.manager.context, file);
            }
            // Cleanup runs whether or not an install started: the id is mapped back to its URL,
            // which is removed from the pending set before the idle check.
            String url = this.manager.downloadUrlById.get(completedDownloadId);
            this.manager.pendingDownloadIds.remove(url);
            DownloadTracker.unregisterIfIdle(this.manager);
        }
    }
}
