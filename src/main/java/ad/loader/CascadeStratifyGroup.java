/*
 * Loads every ad loader of one priority tier at once and, when none succeeds, moves on to the next
 * tier in the subGroup chain or, failing that, to an attached competitive group. Both loader
 * callbacks go through onLoaderResult and then uploadRequestEvent. A success is reported only when
 * the loaders ahead of it in the list have all failed. Otherwise the loader goes to the shared
 * cache pool and may later be promoted as fallbackLoader. The main-thread handler holds the
 * delayed task posted by load, and each path that settles the tier removes it.
 */
package ad.loader;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;
import task.thread.ThreadUtils2;

/**
 * <pre>
 * 级联广告组：
 *  当前广告组全部加载失败后会继续加载下一个广告组（{@link #subGroup}）
 * </pre>
 **/
public abstract class CascadeStratifyGroup extends StratifyGroup {
    /**
     * When set, load starts it at the same time as this tier, and reporting, request uploads and
     * the final hand-off go through it instead of straight to the listener.
     */
    @Nullable
    public CompetitiveStratifyGroup competeGroup;  // 竞价组
    /**
     * A loader that succeeded before it could be reported; onLoaderResult promotes it once no
     * loader ahead of it is pending or successful.
     */
    public AdLoader fallbackLoader;
    /**
     * Set once a success has been reported, so the fallback promotion can happen at most once.
     */
    public boolean hasFallback;
    public boolean succeeded;              // 本组是否已加载成功
    /**
     * While true, late successes only go to the cache and late failures are ignored.
     */
    public boolean started;                // 超时后从缓存取广告时置位
    /**
     * Runs the timeout task on the main thread; removing its callbacks cancels that timeout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void destroy() {
        // The competing group is torn down first, then pending timeout work is dropped before the
        // base class releases the loaders and the sub-group chain.
        if (competeGroup != null) {
            competeGroup.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    public CascadeStratifyGroup(AdLoaderStratifyGroup config) {
        super(config);
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        StringBuilder logCat = new StringBuilder().append(logPrefix);
        logCat.append("子位置[").append(loader.getIndex()).append("]，");
        logCat.append(loader.getPositionId()).append(" 加载失败");
        LogUtils.logi(logTag, logCat.toString(), false);

        // Both callbacks share onLoaderResult, which reads loader.loadSucceed to tell them apart;
        // the upload check runs afterwards so it sees the updated state.
        onLoaderResult(loader);
        uploadRequestEvent();
    }


    @Override
    public void onLoadSucceed(AdLoader loader) {
        StringBuilder logCat = new StringBuilder().append(logPrefix);
        logCat.append("子位置[").append(loader.getIndex()).append("]，");
        logCat.append(loader.getPositionId()).append(" 加载成功");
        LogUtils.logi(logTag, logCat.toString(), false);

        onLoaderResult(loader);
        uploadRequestEvent();
    }

    @Override
    public AdLoader getSucceedLoader() {
        // The fallback path prepends its loader before setting succeeded, so firstLoader is then
        // that loader; the direct path leaves the list order unchanged.
        if (succeeded) {
            return firstLoader.getSucceedLoader();
        }
        // 本组未成功时取下一个广告组的结果
        if (subGroup != null) return subGroup.getSucceedLoader();
        return null;
    }

    @Override
    public void load() {
        // The competing group starts first, so both tiers load in parallel.
        if (competeGroup != null) {
            competeGroup.load();
        }
        // An empty tier skips straight to the next one and posts no timeout.
        if (isEmpty()) {
            loadNextGroup();
        } else {
            for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
                StringBuilder logCat = new StringBuilder().append(logPrefix);
                logCat.append("子位置[").append(loader.getIndex()).append("]，");
                logCat.append(loader.getPositionId()).append("，");
                logCat.append(loader.getSource().getSourceType()).append(" 开始加载");
                LogUtils.logi(logTag, logCat.toString(), false);
                loader.load();
                // Counts one unit request for each loader started.
                adWorker.addUnitRequestNum(adUnitId);
            }
            // 超时处理
            handler.postDelayed(new CacheLoadTask(this), timeout);
        }
    }

    /**
     * 处理单个AdLoader的加载结果
     */
    public void onLoaderResult(AdLoader loader) {
        // Once destroyLoaders has cleared the list, late callbacks are ignored.
        if (isEmpty()) {
            return;
        }
        if (loader.loadSucceed) {
            adWorker.addAdLoadedSuccessCount(adUnitId);
            // With caching on, every success goes to the pool and nothing is reported to the
            // listener here.
            if (cacheEnabled) {
                LogUtils.logi(logTag, logPrefix + "子位置[" + loader.getIndex() + "]，" + loader.getPositionId()
                        + " 放缓存池，id是： " + loader.getPositionId(), false);
                removeLoader(loader, true);
                AdCachePool.InstanceHolder.instance.addToCache(cacheKey, loader);
                return;
            }
            // Example: for loaders A, B, C in list order, if C succeeds while A has no result yet,
            // isPrecedingFailed returns false and C is cached as a fallback; if A and B have
            // already failed, C is reported at once.
            if (!started && isPrecedingFailed(loader)) {
                // Cancels the pending timeout task before reporting.
                handler.removeCallbacksAndMessages(null);
                succeeded = true;
                LogUtils.logi(logTag, logPrefix + "子位置[" + loader.getIndex() + "]，" + loader.getPositionId()
                        + " 回调加载成功，id是： " + loader.getPositionId(), false);
                notifyAdLoaded(loader);
                // Blocks the later fallback promotion, so this tier reports only one success.
                hasFallback = true;
            } else {
                // 记录权重最小的已成功广告位
                if (fallbackLoader == null || fallbackLoader.getWeightL() > loader.getWeightL()) {
                    // Example: successes with weights 3 and then 1 leave the weight-1 loader as
                    // fallback. Each one is also taken out of the list and cached, and is put back
                    // at the head only if it is promoted.
                    fallbackLoader = loader;
                }
                LogUtils.logi(logTag, logPrefix + "子位置[" + loader.getIndex() + "]，" + loader.getPositionId()
                        + " 放缓存池，id是： " + loader.getPositionId(), false);
                removeLoader(loader, true);
                AdCachePool.InstanceHolder.instance.addToCache(cacheKey, loader);
            }
            return;
        }
        // After the timeout has taken over, a late failure neither reports nor loads again.
        if (started) {
            return;
        }
        // A failure can unblock an earlier success that was set aside: once isPrecedingFailed
        // finds no pending or successful loader ahead of it, the fallback is put back at the head
        // and reported.
        if (fallbackLoader != null && !hasFallback && isPrecedingFailed(fallbackLoader)) {
            handler.removeCallbacksAndMessages(null);
            succeeded = true;
            LogUtils.logi(logTag, logPrefix + "子位置[" + fallbackLoader.getIndex() + "]，" + fallbackLoader.getPositionId()
                    + " 回调加载成功，id是： " + fallbackLoader.getPositionId(), false);
            prependLoader(fallbackLoader);
            notifyAdLoaded(fallbackLoader);
            hasFallback = true;
            return;
        }
        // The tier fails only when no loader is pending or successful and no success was set
        // aside; with caching on, the chain stops here instead of loading the next tier.
        if (allFailed() && fallbackLoader == null) {
            handler.removeCallbacksAndMessages(null);
            succeeded = false;
            destroyLoaders(true);
            if (!cacheEnabled) {
                LogUtils.logi(logTag, logPrefix + " 全部加载失败，准备加载下一层", false);
                loadNextGroup();
            }
        }
    }

    public void notifyAdLoaded(AdLoader loader) {
        // With a competing group the listener is not called here; attachCascadeGroup receives this
        // tier and compares prices.
        if (competeGroup != null) {
            // 通知竞价组对比组已有结果
            competeGroup.attachCascadeGroup(this);
        } else {
            try {
                if (adWorker != null) {
                    adWorker.appendDebugMessage("广告源：" + loader.getSource().getSourceType());
                    adWorker.appendDebugMessage("策略中的优先级：" + priority);
                    adWorker.appendDebugMessage("优先级中的权重：" + loader.getWeightL());
                    adWorker.appendDebugMessage("是否从缓存获取：" + adWorker.isCacheMode());
                    adWorker.appendDebugMessage("广告源ID：" + loader.getPositionId());
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } catch (Exception e) {
                // A listener exception is passed to a background task after 6000 ms and then
                // rethrown to the caller.
                ThreadUtils2.postBackgroundDelayed(new LoadExceptionReporter(e, loader), 6000L);
                throw e;
            }
        }
    }

    public void loadNextGroup() {
        // Fallback order: the next tier first, then the competing group with no comparison ad, and
        // last the all-failed notice posted to the main thread.
        if (subGroup != null) {
            LogUtils.logi(logTag, logPrefix + "开始下一个广告组加载 sceneAdId:" + sceneAdId, false);
            subGroup.load();
        } else if (competeGroup != null) {
            competeGroup.attachCascadeGroup(null);
        } else {
            LogUtils.logi(logTag, logPrefix + "所有广告组加载失败 sceneAdId:" + sceneAdId, false);
            ThreadUtils2.postMain(new GroupAllFailedNotifier(this), true);
        }
    }


    public void uploadRequestEvent() {
        if (competeGroup != null) {
            // 有竞价组时由竞价组上报
            competeGroup.uploadRequestEvent();
            return;
        }
        // Only the last tier uploads after a complete failure; earlier tiers leave it to the tier
        // loaded after them.
        if (allFailed()) {
            // 最后一个广告组全部失败时上报
            if (subGroup == null) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
            }
        } else {
            // Every loader is done but none was reported; again only the last tier uploads.
            if (allParentProcessed() && !succeeded) {
                if (subGroup == null) {
                    adWorker.uploadAdUnitRequestEvent(adUnitId);
                }
                return;
            }
            // With caching on, the upload runs on each callback that gets this far.
            if (cacheEnabled) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
                return;
            }
            // Otherwise the upload waits until every loader has been processed.
            if (allParentProcessed()) {
                adWorker.uploadAdUnitRequestEvent(adUnitId);
            }
        }
    }

}
