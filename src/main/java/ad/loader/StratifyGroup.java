/*
 * Base for one priority tier of ad loaders, held as a doubly linked list through each loader's
 * previous and next links, with firstLoader and lastLoader as its ends. Subclasses implement load,
 * show and the per-loader callbacks. They use the helpers here to append, prepend and remove
 * loaders and to test the tier's state through allFailed, allParentProcessed and
 * isPrecedingFailed. Tiers are chained through subGroup, and destroy walks that chain.
 */
package ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

/**
 * 分层广告组，以链表形式持有本分层的AdLoader
 **/
public abstract class StratifyGroup {
    public String logTag = "xmscenesdk_StratifyGroup_";
    public final AdWorker adWorker;

    public String adUnitId;   // 广告单元id
    public final int priority;//优先级
    public final int strategyId;
    public final String sceneAdId;//场景广告位id
    public final String cacheKey;//缓存key
    public String logPrefix;
    public long timeout;
    public boolean cacheEnabled; // 为true时加载成功的广告放入缓存池
    @Nullable
    public IAdListener adListener;
    public final AdWorkerParams workerParams;
    public final Context context;
    public StratifyGroup subGroup; // 下一个广告组
    public AdLoader firstLoader, lastLoader;

    public StratifyGroup(AdLoaderStratifyGroup config) {
        adWorker = config.targetWorker;
        adUnitId = config.sessionId;
        priority = config.priority;
        sceneAdId = config.adPositionId;
        cacheKey = adWorker.getCacheKey();
        adListener = config.listener;
        workerParams = config.workerParams;
        context = config.context;
        strategyId = config.adPositionType;
        logTag = logTag + sceneAdId;
    }

    /**
     * 展示广告
     */
    public abstract void show(Activity activity, int index);

    /**
     * 加载分层内的所有广告位
     */
    public abstract void load();

    /**
     * Counts each success by default; subclasses override it to defer or skip counting.
     */
    public void onAdLoadSucceed(AdLoader loader) {
        adWorker.addAdLoadedSuccessCount(adUnitId);
    }

    public abstract AdLoader getSucceedLoader();

    /**
     * 当分层中有一个广告位成功加载
     */
    public abstract void onLoadSucceed(AdLoader loader);

    /**
     * 分层中有一个广告位加载失败
     */
    public abstract void onLoadFailed(AdLoader loader);

    /**
     * 从分层链表中移除指定的AdLoader，disconnect为true时断开其连接
     */
    public void removeLoader(AdLoader currentLoader, boolean disconnect) {
        //分层中移除广告源广告
        AdLoader p = firstLoader;
        // Matches by identity; a loader not in the list leaves the list unchanged and is only
        // disconnected when asked.
        while (p != null) {
            if (p == currentLoader) {
                break;
            }
            p = p.getNextLoader();
        }
        // The head case is checked first, so a lone loader is handled as the head.
        if (p != null) {
            //修改链表
            if (p == firstLoader) {
                firstLoader = p.getNextLoader();
                p.setPreLoader(null);
            } else if (p == lastLoader) {
                lastLoader = p.getPreLoader();
                p.getPreLoader().setNextLoader(null);
            } else {
                p.getPreLoader().setNextLoader(p.getNextLoader());
                p.getNextLoader().setPreLoader(p.getPreLoader());
            }
        }
        if (disconnect){
            currentLoader.disconnect();
        }
    }

    public void destroyLoaders(boolean releaseAd) {
        // releaseAd decides whether firstLoader.destroy is called; either way, clearing
        // firstLoader makes isEmpty true.
        if (firstLoader == null) {
            return;
        }
        if (releaseAd) {
            firstLoader.destroy();
        }
        firstLoader = null;
    }

    public boolean isEmpty() {
        return firstLoader == null;
    }

    /**
     * 尾部添加AdLoader
     */
    public void addLoader(AdLoader loader) {
        // Appends at the tail and stores the loader's position, so indexes follow insertion order;
        // for example, the third loader added gets 2.
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        loader.setParentAdLoaderStratifyGroup(this);
        lastLoader = loader;
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * 返回所有广告位是否均加载失败
     */
    public boolean allFailed() {
        // True only when every loader has a result and none succeeded; an empty list also counts
        // as all failed.
        AdLoader adLoader = firstLoader;
        while (adLoader != null) {
            if (adLoader.mHasLoadResult) {
                if (adLoader.loadSucceed) {
                    return false;
                }
            } else {
                return false;
            }
            adLoader = adLoader.getNextLoader();
        }
        return true;
    }

    public int indexOf(AdLoader adLoader) {
        if (firstLoader == null) {
            return -1;
        }
        // Counts steps from the head; a loader missing from a non-empty list gets the list length,
        // for example 3 in a list of three, not -1.
        AdLoader p = firstLoader;
        int index = 0;
        while (p != null) {
            if (p == adLoader) {
                break;
            }
            p = p.getNextLoader();
            index++;
        }
        return index;
    }

    public boolean allParentProcessed() {
        // True when every loader reports isParentHasProcess; an empty list gives true.
        AdLoader p = firstLoader;
        boolean allLoaded = true;
        while (allLoaded && p != null) {
            if (!p.isParentHasProcess()) {
                allLoaded = false;
                break;
            }
            p = p.getNextLoader();
        }
        return allLoaded;
    }


    public void destroy() {
        destroyLoaders(true);
        // The listener is dropped only when a sub-group exists, just before that chain is
        // destroyed recursively.
        if (subGroup != null) {
            adListener = null;
            subGroup.destroy();
            subGroup = null;
        }
    }

    public void prependLoader(AdLoader loader) {
        // Prepending the current head returns at once, which avoids linking a loader to itself.
        if (loader == firstLoader) {
            return;
        }
        if (firstLoader != null) {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        loader.setCurrentIndex(indexOf(loader));
    }

    public boolean isPrecedingFailed(AdLoader adLoader) {
        // Walks from the head toward adLoader; any loader still pending or already successful
        // means adLoader must wait. The walk also stops at the list end or at the first loader
        // whose weight exceeds adLoader's. Example: with weights 1, 4, 3 and the weight-3 loader
        // as target, the weight-4 loader stops the walk, so only the head has to have failed.
        AdLoader p = firstLoader;
        while (p != adLoader) {
            if (!p.mHasLoadResult) {
                return false;
            }
            if (p.loadSucceed) {
                return false;
            }
            p = p.getNextLoader();
            if (p == null) {
                break;
            }
            // 只检查权重不高于目标广告位的前置广告位
            if (p.getWeightL() > adLoader.getWeightL()) {
                break;
            }
        }
        return true;
    }

}
