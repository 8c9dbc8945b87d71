/*
 * Download callback for one plugin in a batch. It shares the latch, success flag, path and URL
 * lists and fail counter with the other callbacks of the same batch. A success records the saved
 * path, marks the URL true in the controller's result map and stores the version code. A failure
 * bumps the counter, records the URL, marks it false and sends a statistics event. Each outcome
 * counts the latch down once, which is what PluginInstallWaiter waits on.
 */
package app.plugin;

import android.content.Context;
import android.os.Build;

import com.obraren.sceneadsdk.adcore.plugin.PluginUtils;
import com.obraren.sceneadsdk.adcore.plugin.controller.PluginController.InstallRunner;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.statistics.StatisticsManager;

import lockscreen.SceneAdHelper;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginDownloadCallback implements PluginUtils.DownloadCallback {

	public final AtomicBoolean success;

	public final CountDownLatch latch;

	public final InstallRunner controller;

	public final List successPaths;

	public final PluginListBean pluginBean;

	public final AtomicInteger failCount;

	public final List failedUrls;

	
	public PluginDownloadCallback(InstallRunner controller, AtomicBoolean success, CountDownLatch latch,
							 List successPaths, PluginListBean pluginBean, AtomicInteger failCount, List failedUrls) {
		this.controller = controller;
		this.success = success;
		this.latch = latch;
		this.successPaths = successPaths;
		this.pluginBean = pluginBean;
		this.failCount = failCount;
		this.failedUrls = failedUrls;
	}

	@Override
	public void onDownloadSuccess(int versionCode, String savePath, boolean hasDeleteOldPlugin) {
			// Overwritten by every success in the batch, so it ends up holding the last success's
			// hasDeleteOldPlugin value rather than a combination of all of them.
			success.set(hasDeleteOldPlugin);
			
			//缓存保存的插件列表
			successPaths.add(savePath);
			//put插件url--success
			controller.outer.pluginDownResults.put(pluginBean.getUrl(), true);
			File file = new File(savePath);
			Context context = controller.context;
			// Lazy double-checked creation of the shared store; the context of whichever callback
			// gets here first is the one kept.
			if (PluginInfoStore.instance == null) {
				synchronized (PluginInfoStore.class) {
					if (PluginInfoStore.instance == null) {
						PluginInfoStore.instance = new PluginInfoStore(context);
					}
				}
			}
			PluginInfoStore infoStore = PluginInfoStore.instance;
			String name = file.getName();
			// Keyed by file name only. For example, a save path ending in foo.apk stores the
			// version under key_plugin_info_foo.apk.
			infoStore.storage.putInt("key_plugin_info_" + name, versionCode);
			// Counted down last, once the results are in, so the waiter sees them all.
			latch.countDown();
	}

	@Override
	public void onDownloadFailed(String error) {
			// Logs a failure message along with the error text.
			LogUtils.logw(null, "\u63d2\u4ef6\u4e0b\u8f7d\u5931\u8d25\uff1a " + error);
			
			//失败个数加一
			failCount.incrementAndGet();
			//加入到失败列表中
			failedUrls.add(pluginBean.getUrl());
			//put插件url--failed
			controller.outer.pluginDownResults.put(pluginBean.getUrl(), false);

			
			Context context = controller.context;
			JSONObject jsonObject = new JSONObject();
			// A JSONException leaves the object partly filled, and the event is still sent with
			// it.
			try {
				jsonObject.put("host_version", String.valueOf(SceneAdHelper.readHostVersion()));
				jsonObject.put("android_sdk_v", String.valueOf(Build.VERSION.SDK_INT));
				jsonObject.put("plugin_version_list", SceneAdHelper.getPluginVersionList());
				jsonObject.put("download_error", error);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			StatisticsManager.getIns(context).doStatistics("ad_source_host_error", jsonObject);
			// Also counted down on failure, so the waiter is released whatever the outcome.
			latch.countDown();
		}
}
