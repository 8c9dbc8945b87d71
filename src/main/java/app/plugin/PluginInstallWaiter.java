/*
 * Runnable that blocks until the batch latch reaches zero, then logs the failure count. It passes
 * the installed and failed lists, the flag and the completion callback to
 * PluginController.reportDone. The await has no timeout, so the running thread stays blocked until
 * every download callback has counted down.
 */
package app.plugin;

import text.TextBuilder;

import com.obraren.sceneadsdk.adcore.plugin.controller.PluginController;
import com.obraren.sceneadsdk.adcore.plugin.controller.PluginController.InstallRunner;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 等待全部下载完毕
 *
 */
public final class PluginInstallWaiter implements Runnable {
	
	public final InstallRunner controller;
	public final CountDownLatch latch;
	public final AtomicInteger failCount;
	public final List installed;
	public final List failed;
	public final AtomicBoolean hasFailure;
	public final Runnable callback;
	
	public PluginInstallWaiter(InstallRunner controller, CountDownLatch latch, AtomicInteger failCount,
						List installed, List failed, AtomicBoolean hasFailure, Runnable callback) {
		this.controller = controller;
		this.latch = latch;
		this.failCount = failCount;
		this.installed = installed;
		this.failed = failed;
		this.hasFailure = hasFailure;
		this.callback = callback;
	}
	
	public final void run() {
		InstallRunner controller = this.controller;
		CountDownLatch latch = this.latch;
		AtomicInteger failCount = this.failCount;
		List installed = this.installed;
		List failed = this.failed;
		AtomicBoolean hasFailure = this.hasFailure;
		Runnable callback = this.callback;
		
		try {
			// Returns once countDown has been called as many times as the latch's initial count;
			// each PluginDownloadCallback calls it once per outcome.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		// Logs a message with the failure count at the time the wait ended.
		LogUtils.logi(null,
				TextBuilder.start("\u4e0b\u8f7d\u5b8c\u6210\uff0c\u5931\u8d25\u4e2a\u6570\uff1a").append(failCount.get()).toString());
		PluginController.reportDone(controller.outer, installed, failed, hasFailure.get(), callback);
	}
}
