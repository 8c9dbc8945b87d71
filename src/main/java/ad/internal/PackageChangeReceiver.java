/*
 * Broadcast receiver that reacts to package installs and removals for an AppOfferDownloader,
 * taking the package name from the intent data. An install of a download the downloader tracks is
 * reported to the web page and to statistics. A removal tells the page whether the APK file is
 * still on disk.
 */
package ad.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * 监听安装与卸载并发出回调
 */
public final class PackageChangeReceiver extends BroadcastReceiver {

    /**
     * Must be an AppOfferDownloader whose jsBridge is a ZhikeJsBridgeView, since onReceive casts
     * both.
     */
    public final AdPlaceholder listener;

    public PackageChangeReceiver(AdPlaceholder listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getDataString();
        String[] packageArray = null;
        // Data such as package:com.example.app splits into two parts and yields com.example.app.
        // Data that doesn't split into exactly two parts is used as is, and null stays null.
        if (packageName != null && !packageName.isEmpty()) {
            packageArray = packageName.split(":");
        }
        if (packageArray != null && packageArray.length == 2) {
            packageName = packageArray[1];
        }
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            if (null != listener) {
                AppOfferDownloader bridge = (AppOfferDownloader) listener;
                PluginDownloadInfo target = bridge.findDownloadItem(packageName);
                // Installs of packages the downloader does not track are ignored.
                if (target != null) {
                    ((ZhikeJsBridgeView) bridge.jsBridge).notifyWebMessage("installed_app", packageName);
                    bridge.reportStatistics("Install_finish", target.path, target.md5);
                }
            }
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            if (null != listener) {
                AppOfferDownloader downloader = (AppOfferDownloader) listener;
                // download_need is reported unless the context is still available, storage can be
                // read and the APK is still a regular file on disk, which gives download_finish.
                String status = "download_need";

                Context ownerContext = downloader.contextRef.get();
                if (ownerContext != null && ContextCompat.checkSelfPermission(ownerContext, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    File file = downloader.getApkFile(packageName);
                    if (file.exists() && file.isFile()) {
                        status = "download_finish";
                    }
                }
                ((ZhikeJsBridgeView) downloader.jsBridge).notifyWebMessage(status, packageName);
            }
        }
    }
}
