/*
 * Loads an ad from the cache pool instead of making a fresh request. load posts a LoadFinishTask
 * for the first loader to the main thread, and the load callbacks set the loaded flag through
 * handleLoadResult. show then displays firstLoader. If a cached loader was already shown, show
 * takes a replacement from AdCachePool under cacheKey and tries again. In virtual-position mode a
 * failed load also tries the pool before giving up. The state shared across calls is loaded and
 * the base class's loader list, whose head is firstLoader.
 */
package ad.loader;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener2;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;
import task.thread.ThreadUtils2;

/**
 * 预加载缓存的广告位对比组
 *
 */
public class CacheLoadStratifyGroup extends StratifyGroup {

    /**
     * Set by handleLoadResult from the loader's outcome, and reset to false when no replacement
     * can be taken from the cache pool. show and getSucceedLoader only use firstLoader while it
     * is true.
     */
    public boolean loaded;

    public CacheLoadStratifyGroup(AdLoaderStratifyGroup parent) {
        super(parent);

        String loadMode = "[纯缓存加载模式]";
        if (adWorker.isVAdPosIdRequestMode()) {
            loadMode = "[共享虚拟位加载模式]";
        }

        // The prefix joins the scene ad id, the parent's strategy id, the priority and the mode
        // label chosen above, so each log line names its tier and its mode.
        logPrefix = "广告组[" + sceneAdId + "]，策略ID[" + parent.stgId + "],分层[" + priority + "]，" + loadMode + "：";
    }

    @Override
    public void show(Activity activity, int chargeAdPrecent) {
        LogUtils.logi(logTag, logPrefix + "调用show", false);

        if (loaded) {
            LogUtils.logi(logTag, logPrefix + "加载成功，调用AdLoader.show", false);

            // Only loaders from a cache or a shared virtual position get the already-shown check.
            // Any other loader goes straight to toEntity and show.
            if (firstLoader.isCache() || firstLoader.isVADPosIdRequest()) {
                //若当前获取的广告为缓存再次获取的关系，判断是否已经显示过了再进行后续操作
                if (firstLoader.isHasTransferShow()) {
                    LogUtils.logi(logTag, logPrefix + "缓存获取的AdLoader已经展示过，" +
                            firstLoader.getPositionId(), false);

                    // The replacement comes from the shared pool under this group's cacheKey. The
                    // stale loader is removed and the new one prepended, so it becomes firstLoader
                    // before the recursive call. The recursion stops when the pool returns null or
                    // a loader that has not been shown.
                    AdLoader adLoader = AdCachePool.InstanceHolder.instance.getCachedLoader(cacheKey);
                    if (adLoader != null) {
                        LogUtils.logi(logTag, logPrefix + "重新从缓存获取成功，" +
                                adLoader.getPositionId(), false);

                        //去除该广告
                        removeLoader(firstLoader, true);

                        //在第一位插入新广告
                        prependLoader(adLoader);

                        //重新展示广告（递归）
                        show(activity, chargeAdPrecent);

                    } else {
                        LogUtils.logi(logTag, logPrefix + "获取不到缓存的AdLoader返回展示失败", false);
                        // Clearing loaded makes getSucceedLoader return null, and later show calls
                        // take the load-failed branch.
                        loaded = false;

                        // In virtual-position mode an IAdListener2 gets an ErrorInfo with code 0
                        // saying the virtual position is still loading. Any other listener gets
                        // the plain onAdShowFailed, with a different stat message. Both paths
                        // record the show failure on the stale loader.
                        if (adWorker != null && adWorker.isVAdPosIdRequestMode()
                                && adListener != null && adListener instanceof IAdListener2) {
                            ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0,
                                    "该虚拟位广告正在加载中"));
                            firstLoader.showFailStat("0-该虚拟位广告正在加载中");
                        } else {
                            if (adListener != null) {
                                adListener.onAdShowFailed();
                            }
                            //上报展示失败统计信息
                            firstLoader.showFailStat("500-当前广告位已经被展示过");
                        }
                    }

                    // Returning here keeps an already-shown loader from being shown a second time.
                    return;
                }
            }

            //把返回值覆盖到同个变量
            firstLoader = firstLoader.toEntity(context, workerParams, adListener);

            // toEntity binds the loader to this group's context, worker params and listener. The
            // returned loader is the one shown and kept as firstLoader.
            firstLoader.show(activity, chargeAdPrecent);

        } else {
            LogUtils.logi(logTag, logPrefix + "加载失败", false);

            // After a failed load in virtual-position mode the pool may still hold a loader under
            // cacheKey. Taking it sets loaded to true, so the recursive show runs the loaded
            // branch. If the pool is empty, an IAdListener2 gets the still-loading ErrorInfo and
            // the plain callback is skipped.
            if (adWorker != null && adWorker.isVAdPosIdRequestMode()) {
                AdLoader adLoader = AdCachePool.InstanceHolder.instance.getCachedLoader(cacheKey);
                if (adLoader != null) {
                    LogUtils.logi(logTag, logPrefix + "重新从缓存获取成功，" +
                            adLoader.getPositionId(), false);

                    //去除该广告
                    removeLoader(firstLoader, true);

                    //在第一位插入新广告
                    prependLoader(adLoader);

                    loaded = true;

                    show(activity, chargeAdPrecent);
                    return;

                } else if (adListener != null && adListener instanceof IAdListener2) {
                    ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(0,
                            "该虚拟位广告正在加载中"));
                    return;
                }
            }

            // Reached when not in virtual-position mode, or when the pool is empty and the
            // listener is not an IAdListener2.
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void onLoadFailed(AdLoader adLoader) {
        LogUtils.logi(logTag, logPrefix +
                "子位置[" + adLoader.getIndex() +
                "]，" + adLoader.getPositionId() + " 加载失败", false);

        // Failure and success share handleLoadResult, which decides from the loader's own
        // loadSucceed flag.
        handleLoadResult(adLoader);
    }

    @Override
    public void onLoadSucceed(AdLoader adLoader) {
        LogUtils.logi(logTag, logPrefix +
                "子位置[" + adLoader.getIndex() +
                "]，" + adLoader.getPositionId() + " 加载成功", false);

        handleLoadResult(adLoader);
    }

    @Override
    public AdLoader getSucceedLoader() {
        // Until a load succeeds this returns null. After that the result comes from firstLoader,
        // not from the loader passed to the callbacks.
        if (!loaded) {
            return null;
        }

        return firstLoader.getSucceedLoader();
    }


    @Override
    public void load() {
        // With no loaders nothing is posted, so no load callback ever arrives and loaded keeps its
        // value.
        if (isEmpty()) {
            return;
        }

        LogUtils.logi(logTag, logPrefix + "从缓存获取成功，" +
                firstLoader.getPositionId());

        //获取成功直接让它回调给外面
        //在主线程回调
        ThreadUtils2.postMain(new LoadFinishTask(this, firstLoader), true);
    }

    /**
     * An empty group ignores the result. On success loaded is set and the listener's onAdLoaded
     * runs. An exception from the listener is queued for reporting in the background after 6000 ms
     * and then rethrown. On failure only loaded is cleared, and the listener gets no callback from
     * here.
     */
    public final void handleLoadResult(AdLoader adLoader) {
        if (isEmpty()) {
            return;
        }

        if (adLoader.loadSucceed) {
            try {
                loaded = true;

                LogUtils.logi(logTag, logPrefix +
                        "子位置[" + adLoader.getIndex() +
                        "]，" + adLoader.getPositionId() + " 回调加载成功，id是： " +
                        adLoader.getPositionId(), false);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            } catch (Exception e) {
                ThreadUtils2.postBackgroundDelayed(new AdLoadExceptionReporter(e, adLoader),
                        6000L);
                throw e;
            }

        } else {
            loaded = false;
        }
    }
}
