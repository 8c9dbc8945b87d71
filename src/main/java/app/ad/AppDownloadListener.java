/*
 * Connects the ad SDK's download callbacks to the install-reminder scan. The constructor copies
 * the loader's scene ad id, position id, source type and ad type into an InstallAppData record.
 * The first progress callback of a download adds the file name and hands the record to
 * InstallReminderManager.scan once. A failed or finished download clears the flag, so the next
 * download's progress can trigger a scan again.
 */
package app.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 *@describe:下载监听
 */
public class AppDownloadListener implements TTAppDownloadListener {

    /**
     * Set on the first progress callback and cleared on failure or finish; while true, further
     * progress callbacks do nothing.
     */
    public boolean scanPending = false;

    /**
     * Stays null when the listener was built with a null loader; then no scan is ever started,
     * though the flag still toggles.
     */
    public InstallAppData appData;

    public AppDownloadListener(AdLoader loader) {
        if (loader != null) {
            appData = new InstallAppData();
            appData.setAdPlacement(loader.getSceneAdId());
            appData.setAdResourceId(loader.getPositionId());
            // The source is optional; without it the record keeps no source type.
            if (loader.getSource() != null) {
                appData.setAdSource(loader.getSource().getSourceType());
            }
            appData.setAdType(String.valueOf(loader.getAdType()));
        }
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!scanPending) {
            // 激活一次
            scanPending = true;
            if (appData != null) {
                // The record is shared across downloads, so each new scan overwrites the file path
                // of the previous one.
                appData.setFilePath(fileName);
                InstallReminderManager.getInstance().scan(appData);
            }
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        scanPending = false;
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        scanPending = false;
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        // Installation is only logged; it does not touch the scan flag.
        LogUtils.loge("SimpleTTAppDownloadListener", fileName + "," + appName);
    }
}
