/*
 * Runnable that hands a captured list of ads to the AdCacheManager held by a CacheListener, using
 * the SDK's current top Activity as the context. If no Activity is on top, the run returns without
 * caching anything.
 */
package app.adcache;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.cache.AdCacheManager;
import com.obraren.sceneadsdk.adcore.ad.cache.AdCacheManager.CacheListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.util.List;

/**
 * 缓存广告线程
 *
 * 需要一个Activity，暂时取堆顶的Activity
 *
 */
public final class CacheAdsTask implements Runnable {

	public final CacheListener cacheCallback;
	public final List ads;

	public CacheAdsTask(CacheListener cacheMonitor, List ads) {
		this.cacheCallback = cacheMonitor;
		this.ads = ads;
	}

	@Override
	public final void run() {
		CacheListener cacheMonitor = cacheCallback;
		List adList = ads;
		
		Activity activity = SceneAdSdk.getTopActivity();
		if (activity == null) {
			return;
		}
		AdCacheManager cacheManager = cacheMonitor.outer;
		cacheManager.cacheAds(activity, adList);
	}
}
