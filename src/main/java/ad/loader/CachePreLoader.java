/*
 * Fills ad cache pools in the background and runs the server-driven preload. fillCachePool checks
 * the cached position config against checkConfig, then marks the group's cacheKey in cachingKeys
 * under the write lock. The mark allows one fill per key at a time. A cache AdWorker built from
 * the group's worker does the loading, and its listener clears the mark when the load ends.
 * preLoadAd requests the preload config and passes the result to PreLoadCallback, which calls
 * preload. preloadRunning keeps a single preload in flight.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.obraren.sceneadsdk.adcore.ad.controller.PositionConfigController;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import ad.stats.AdProductInfo;
import app.pelnedex.support.CommerceAdpService;
import lockscreen.SceneAdHelper;
import net.lorralin.ApiRequest;
import preload.PreLoadConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CachePreLoader {
    /**
     * Keys of groups whose cache fill is in progress. They are added and removed only while
     * holding lock's write lock.
     */
    public final Set<String> cachingKeys = new HashSet<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Set by preLoadAd. Cleared by preload, or by PreLoadCallback on failure or when the SDK is
     * not initialized.
     */
    public final AtomicBoolean preloadRunning = new AtomicBoolean(false);

    public CachePreLoader() {
        new ArrayList<>();
    }

    /**
     * 自动填充缓存池，checkConfig 为 false 时强制填充
     */
    public void fillCachePool(StratifyGroup item, boolean checkConfig) {
        if (item == null) {
            return;
        }

        String sceneAdId = item.sceneAdId;
        String cacheKey = item.cacheKey;

        // With checkConfig, an existing config must allow auto-fill on empty, and every parent
        // group must be processed. A missing config lets the fill go ahead. Without checkConfig
        // the fill is forced.
        if (checkConfig) {
            LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "非强制自动填充缓存池");

            PositionConfigBean positionConfig = SceneAdHelper.getCachedPositionConfig(sceneAdId);
            if (positionConfig != null) {

                if (!positionConfig.isCacheEmptyAutoPush()) {
                    LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "缓存池已空，设置缓存池空禁止自动填充缓存池");
                    return;
                } else {
                    LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "缓存池已空，设置缓存池空自动填充缓存池");

                    if (!item.allParentProcessed()) {
                        LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "不执行自动填充缓存池，此AdLoaderStratifyGroup可能还有正在加载的广告没有放进去缓存池");
                        return;
                    }
                }
            } else {
                LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "广告位缓存规则无缓存");
            }

        } else {
            LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "强制自动填充缓存池");
        }

        boolean contains;

        try {
            lock.writeLock().lock();

            // Checked and marked in one step. The key stays marked until one of the worker's
            // listener callbacks below removes it. If neither callback fires, later fills for this
            // key are skipped.
            contains = !cachingKeys.add(cacheKey);

        } finally {
            lock.writeLock().unlock();
        }

        // A second call for a key that is already filling stops here without starting a load.
        if (contains) {
            LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "当前广告组正在缓存中，忽略重复调用");
            return;
        }

        LogUtils.logi("xmscenesdk_AdPreLoader" + cacheKey, item.logPrefix + "开始自动填充缓存池");
        final AdWorker srcAdWorker = item.adWorker;
        // Either listener outcome, loaded or failed, removes the key, so a later fill for the same
        // group can start.
        AdWorker adWorker = AdWorker.newCacheAdWorker(srcAdWorker);
        adWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdFailed(String errorMessage) {
                super.onAdFailed(errorMessage);
                removeCaching(CachePreLoader.this, cacheKey);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removeCaching(CachePreLoader.this, cacheKey);
            }
        });

        // Virtual-position request mode fills the shared virtual-position cache. Any other mode
        // pushes loaded ads into the ordinary cache.
        if (srcAdWorker.isVAdPosIdRequestMode()) {
            adWorker.loadFillVADPosIdCache();
        } else {
            adWorker.loadPushCache();
        }
    }

    /**
     * SceneAdSdk.preLoadAd (the SDK's AdPreLoader): asks the server which positions to preload and
     * fills their pools; one preload runs at a time.
     */
    public void preLoadAd() {
        // The compare-and-set lets only one caller through until preloadRunning is cleared again.
        if (!preloadRunning.compareAndSet(false, true)) {
            return;
        }
        PreLoadCallback callback = new PreLoadCallback(this);
        CommerceAdpService service = PositionConfigController.getInstance(SceneAdSdk.getApplication()).requestHelper;
        ApiRequest.Builder builder = service.requestBuilder();
        builder.url = service.getNewUrl("/api/ad/config/preLoad");
        builder.json = new JSONObject();
        // The response JSONObject is turned into text and parsed by fastjson into a PreLoadConfig.
        // A failure passes only the error message on.
        builder.success = (Response.Listener<JSONObject>) r -> callback.onSuccess(JSON.parseObject(r.toString(), PreLoadConfig.class));
        builder.fail = e -> callback.onFail(e.getMessage());
        builder.build().request();
    }

    /** Fills the pool of each position of the preload config. */
    public void preload(PreLoadConfig config) {
        // One AdWorker per configured position, each started with loadPushCache. preloadRunning is
        // cleared once this loop returns.
        for (String position : config.adPositions) {
            new AdWorker(SceneAdSdk.getApplication(), new AdProductInfo(position)).loadPushCache();
        }
        preloadRunning.set(false);
    }

    /**
     * Static and given the preloader explicitly, so the anonymous listener can call it. Removing a
     * key that is absent changes nothing.
     */
    public static void removeCaching(CachePreLoader preLoader, String cacheKey) {
        preLoader.lock.writeLock().lock();
        try {
            preLoader.cachingKeys.remove(cacheKey);

        } finally {
            preLoader.lock.writeLock().unlock();
        }
    }

    /**
     * The instance is created when this holder class is first loaded, so it is built lazily on
     * first access.
     */
    public static class SingletonHolder {
        public static final CachePreLoader instance = new CachePreLoader();
    }
}
