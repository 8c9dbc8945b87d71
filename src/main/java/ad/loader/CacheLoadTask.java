/*
 * Runnable run for a cascade group whose own load timed out: it marks the group started, searches
 * the shared ad cache pool for a loader from the same session, and either delivers that loader as
 * the group's result or moves on to the next group. In both cases it finishes by uploading the
 * group's request event.
 */
package ad.loader;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.ConcurrentSkipListSet;

import ad.internal.AdCachePool;
import ad.internal.CachedAdLoader;

public final class CacheLoadTask implements Runnable {

    public final CascadeStratifyGroup owner;

    public CacheLoadTask(CascadeStratifyGroup owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 从缓存获取广告，失败则执行下一层广告组的加载操作
        owner.started = true;
        // Reset before the lookup so the flag ends up true only when a cached loader is actually
        // delivered below.
        owner.succeeded = false;

        AdCachePool cachePool = AdCachePool.InstanceHolder.instance;
        String cacheKey = owner.cacheKey;
        String sessionId = owner.adUnitId;
        // 查找同一会话中未过期、未展示的缓存广告
        AdLoader cacheLoader = null;
        // With no session id nothing can match, so the lookup is skipped and the next group is
        // loaded.
        if (sessionId != null && cachePool.cacheMap.containsKey(cacheKey)) {
            ConcurrentSkipListSet<CachedAdLoader> cachedSet = cachePool.cacheMap.get(cacheKey);
            if (cachedSet != null) {
                for (CachedAdLoader cached : cachedSet) {
                    // The first match in the set's iteration order wins; expired entries, loaders
                    // reporting isHasTransferShow and loaders from another session are passed
                    // over.
                    if (!cached.isExpired()) {
                        AdLoader adLoader = cached.loader;
                        if (adLoader != null && !adLoader.isHasTransferShow() && sessionId.equals(adLoader.getSessionId())) {
                            cacheLoader = adLoader;
                            break;
                        }
                    }
                }
            }
        }

        if (cacheLoader != null) {
            // 缓存获取成功
            LogUtils.logi(owner.logTag,
                    owner.logPrefix + "从缓存获取成功，" + cacheLoader.getPositionId(),
                    false);
            // 直接回调
            owner.prependLoader(cacheLoader);
            // Set before notifyAdLoaded so code reached from that callback already sees the group
            // as successful.
            owner.succeeded = true;
            owner.notifyAdLoaded(cacheLoader);
        } else {
            // 缓存获取失败，则加载下一层
            LogUtils.logi(owner.logTag,
                    owner.logPrefix + "加载失败，失败原因：超时 & 从缓存获取失败",
                    false);
            // Hands loading to the next layer; the request event below is still uploaded for this
            // group.
            owner.loadNextGroup();
        }

        // 上传 缓存 广告组，请求事件
        owner.uploadRequestEvent();
    }
}
