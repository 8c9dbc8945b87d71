/*
 * Caches ad loaders for reuse, keyed by ad group id. Each group holds a ConcurrentSkipListSet
 * sorted by CachedAdLoader's ordering. addToCache wraps a loader's toCache copy with the time it
 * was added and renumbers impression orders across the set. getCachedLoader drops entries that are
 * expired or already shown, then returns the first remaining one. The map and sets are concurrent
 * collections, and creating a group's set is guarded by a lock on cacheMap.
 */
package ad.internal;

import android.os.SystemClock;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 广告缓存池，按广告组保存可复用的广告加载器
 */
public class AdCachePool {

    /**
     * Holder-class idiom: the pool is created when InstanceHolder is first accessed. The
     * constructor is private, so the holder is the only place the pool is created.
     */
    public static class InstanceHolder {

        public static final AdCachePool instance = new AdCachePool();

    }

    /**
     * key：广告组id
     * value：缓存的广告加载器队列
     */
    public final Map<String, ConcurrentSkipListSet<CachedAdLoader>> cacheMap;

    private AdCachePool() {
        cacheMap = new ConcurrentHashMap<>();
    }

    /**
     * Removing while iterating works because ConcurrentSkipListSet iterators are weakly consistent
     * and never throw ConcurrentModificationException. A null set is ignored.
     */
    public final void removeInvalid(ConcurrentSkipListSet<CachedAdLoader> loaders) {
        if (null == loaders) {
            return;
        }
        for (CachedAdLoader loader : loaders) {
            if (loader.isExpired()) {
                //过期了
                loaders.remove(loader);
                continue;
            }
            AdLoader adLoader = loader.loader;
            // A loader that has already been shown is dropped, so one ad is never handed out
            // twice.
            if (adLoader.isHasTransferShow()) {
                //已经展示过了
                loaders.remove(loader);
            }
        }
    }

    public void addToCache(String adGroupId, AdLoader loader) {
        if (null == loader) {
            return;
        }

        // Loaders whose type does not support caching are only logged, never stored.
        if (!loader.isSupportCache()) {
            //不支持缓存
            LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，此广告类型不支持缓存，" + loader.getPositionId());
            return;
        }

        //广告候选池模式，VAdPosId缓存模式，将其设置为VAdPosId下发
        AdWorker adWorker = loader.getTargetWorker();
        // In either of these worker modes the loader is marked as a VAdPosId request before it is
        // copied, so the cached copy carries that flag.
        if (null != adWorker && (adWorker.isFillVAdPosIdCacheMode() || adWorker.isLoadVAdPosIdHostRequest())) {
            loader.setVADPosIdRequest();
        }

        AdLoader cacheLoader = loader.toCache();

        ConcurrentSkipListSet<CachedAdLoader> loaders;
        // The lock makes get-or-create atomic between concurrent addToCache calls, so two callers
        // cannot each create a separate set for the same group.
        synchronized (cacheMap) {
            if (cacheMap.containsKey(adGroupId)) {
                loaders = cacheMap.get(adGroupId);
                if (null == loaders) {
                    loaders = new ConcurrentSkipListSet<>();
                }
            } else {
                loaders = new ConcurrentSkipListSet<>();
                cacheMap.put(adGroupId, loaders);
            }
        }

        CachedAdLoader cachedAdLoader = new CachedAdLoader(cacheLoader, SystemClock.elapsedRealtime());
        loaders.add(cachedAdLoader);

        // Orders start at 1 when a normal-mode worker already has a succeeded loader, otherwise at
        // 0. For example, three cached loaders with a succeeded loader get orders 1, 2 and 3, in
        // set order.
        int index = 0;
        if (null != adWorker && adWorker.isNormalMode() && null != loader.getSucceedLoader()) {
            //正常模式且已有加载成功的广告时，缓存广告的展示顺序从1开始
            index = 1;
        }
        for (CachedAdLoader loader1 : loaders) {
            loader1.loader.setImpressionOrder(index++);
        }


        LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，添加到缓存池，" + cacheLoader.getPositionId());
        // Puts the set back even when an existing key was found. This covers the branch where a
        // fresh set was created without being stored.
        cacheMap.put(adGroupId, loaders);


        if (SceneAdSdk.isDebug()) {
            LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，" + loaders.toString());
        }
    }

    /**
     * Returns null when the group is unknown, its set is empty, or every entry is invalid.
     */
    public AdLoader getCachedLoader(String adGroupId) {
        if (!cacheMap.containsKey(adGroupId)) {
            return null;
        }
        ConcurrentSkipListSet<CachedAdLoader> loaders = cacheMap.get(adGroupId);
        if (null == loaders || loaders.isEmpty()) {
            return null;
        }
        removeInvalid(loaders);
        if (loaders.isEmpty()) {
            return null;
        }

        // first() is the lowest element under CachedAdLoader's ordering.
        CachedAdLoader cr = loaders.first();
        AdLoader loader = cr.loader;
        // Checked again because the entry can expire or be shown between removeInvalid and this
        // line. Each recursive call removes an element first, so the recursion ends.
        if (cr.isExpired()) {
            LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，从缓存池获取，缓存已过期，" + loader.getPositionId());
            loaders.remove(cr);
            return getCachedLoader(adGroupId);
        }
        if (loader.isHasTransferShow()) {
            LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，从缓存池获取，该广告已经展示，" + loader.getPositionId());
            loaders.remove(cr);
            return getCachedLoader(adGroupId);
        }

        LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，从缓存池获取，" + loader.getPositionId());
        if (SceneAdSdk.isDebug()) {
            LogUtils.logi("xmscenesdk_StratifyGroup_" + adGroupId, "[缓存池]，广告组[" + adGroupId + "]，" + loaders.toString());
        }
        // Each successful hand-out increments the loader's cache quote count.
        loader.addCacheQuoteCount();
        return loader;
    }

}
