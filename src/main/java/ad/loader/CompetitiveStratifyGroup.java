/*
 * Loads a bidding tier in parallel with a cascade tier and, once both sides have results, keeps
 * the ad with the higher eCPM. Loader callbacks go through onLoaderResult, which moves the
 * highest-priced success to the head of the list. When every loader is processed or all have
 * failed, it calls resolveCompetition. The cascade tier hands over its result through
 * attachCascadeGroup, which sets groupReady. resolveCompetition does nothing before that, so
 * whichever side finishes last triggers the comparison. Subclasses decide in onCompeteResult what
 * happens to the winning and the beaten ad.
 */
package ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import task.thread.ThreadUtils2;

/**
 * 竞价组，对外提供{@link #attachCascadeGroup(CascadeStratifyGroup)}供对比组调用
 **/
public abstract class CompetitiveStratifyGroup extends StratifyGroup {
    /**
     * Makes load run only once; later calls return at once.
     */
    public boolean started;
    public boolean groupReady;               // 对比组结果是否已传入
    public final Handler handler = new Handler(Looper.getMainLooper());
    public CascadeStratifyGroup cascadeGroup;  // 竞价组字段，持有对比组对象

    // 对比组广告数据
    public AdLoader compareLoader;
    public boolean noCompare; // 对比组是否没有可用于比较的广告

    /**
     * True when this tier, or the comparison ad moved into it, holds the ad to show;
     * getSucceedLoader returns null while it is false.
     */
    public boolean competeSucceed;
    /**
     * Once true, each later loader result only removes its loader from the list.
     */
    public boolean layerTimeout; // 分层是否已超时

    public CompetitiveStratifyGroup(AdLoaderStratifyGroup config) {
        super(config);
    }

    @Override
    public void destroy() {
        super.destroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadFailed(AdLoader loader) {
        StringBuilder logCat = new StringBuilder().append(logPrefix);
        logCat.append("子位置[").append(loader.getIndex()).append("]，");
        logCat.append(loader.getPositionId()).append(" 加载失败");

        LogUtils.logi(logTag, logCat.toString(), false);

        onLoaderResult(loader);
        uploadRequestEvent();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onLoadSucceed(AdLoader loader) {
        LogUtils.logi(logTag, String.format("%s子位置[%d]，ecpm：%s，id：%s，type：%s 加载成功",
                logPrefix, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(),
                loader.getSource().getSourceType()), false);

        onLoaderResult(loader);
        uploadRequestEvent();
    }

    @Override
    public AdLoader getSucceedLoader() {
        // Reads the head only after the tier has won its loads or taken over the comparison ad.
        if (competeSucceed && firstLoader != null) {
            return firstLoader.getSucceedLoader();
        }
        return null;
    }

    @Override
    public void load() {
        if (started) {
            return;
        }
        started = true;
        // An empty tier fails at once; the comparison still waits for the cascade side through
        // groupReady.
        if (isEmpty()) {
            competeSucceed = false;
            resolveCompetition();
        } else {
            //1.loop to load. 2.set a timeout task
            AdLoader loader = this.firstLoader;
            while (loader != null) {
                StringBuilder logCat = new StringBuilder().append(logPrefix);
                logCat.append("子位置[").append(loader.getIndex()).append("]，");
                logCat.append(loader.getPositionId()).append("，");
                logCat.append(loader.getSource().getSourceType()).append(" 开始加载");
                LogUtils.logi(logTag, logCat.toString(), false);
                loader.load();
                adWorker.addUnitRequestNum(adUnitId);
                loader = loader.getNextLoader();
            }
            // 作用：处理超时过程
            handler.postDelayed(new LoadTimeoutHandler(this), timeout);
        }
    }

    //  交由子类具体实现

    /**
     * 比价结束后的处理
     *
     * @param currentLoader 本分层中ECPM最高的AdLoader
     * @param compareLoader 对比组AdLoader，竞价组胜出时传入，否则为null
     */
    public abstract void onCompeteResult(AdLoader currentLoader, AdLoader compareLoader);


    //  竞价组方法

    /**
     * 竞价组与对比组的结果都已返回时进行比价
     */
    public void resolveCompetition() {
        // Without the cascade result there is nothing to compare; attachCascadeGroup calls this
        // again once every bid loader has been processed.
        if (!groupReady) {
            LogUtils.logi(logTag, logPrefix + "对比广告组还未加载", false);
            return;
        }

        // getSucceedLoader already checks competeSucceed, so loader is non-null only when this
        // tier's own loads succeeded.
        AdLoader loader = getSucceedLoader();
        if (competeSucceed && loader != null) {
            LogUtils.logi(logTag, logPrefix + "竞价广告组加载成功", false);
            if (noCompare || compareLoader == null) {
                onCompeteResult(loader, null);
                LogUtils.logi(logTag, logPrefix + "对比广告组加载失败", false);
            } else {
                // 对比
                StringBuilder logCat = new StringBuilder();
                logCat.append(logPrefix);
                logCat.append("开始对比ECPM->");
                logCat.append("，竞价组广告源ECPM：");
                logCat.append(loader.curADSourceEcpmPrice);
                logCat.append(",对比组广告源ECPM：");
                logCat.append(compareLoader.thirdEcpm);
                LogUtils.logi(logTag, logCat.toString(), false);

                // Example: a bid eCPM of 12.0 against 10.0 keeps the bid ad and clears the cascade
                // list without destroying its loaders; 8.0 against 10.0, or a null price on either
                // side, moves the comparison ad to the head instead.
                if (loader.curADSourceEcpmPrice != null
                        && compareLoader.thirdEcpm != null
                        && loader.curADSourceEcpmPrice >= compareLoader.thirdEcpm) {//竞价组ECPM>=对比组ECPM
                    LogUtils.logi(logTag, logPrefix + "竞价组广告源ECPM价值大于或等于对比组广告源", false);
                    onCompeteResult(loader, compareLoader);

                    // 竞价组胜出，清空对比组的广告位
                    if (cascadeGroup != null) {
                        cascadeGroup.destroyLoaders(false);
                    }
                } else {
                    // 对比组胜出：将对比组广告移到链表头部
                    LogUtils.logi(logTag, logPrefix + "竞价组广告源ECPM价值小于对比组广告源", false);
                    // competeSucceed is set, so getSucceedLoader now works from the comparison ad
                    // at the head.
                    competeSucceed = true;
                    prependLoader(compareLoader);
                }
            }
        } else {
            LogUtils.logi(logTag, logPrefix + "竞价广告组加载失败", false);
            // Neither side has an ad: the scene-wide failure notice is posted and the success
            // notice below is skipped.
            if (noCompare) {
                LogUtils.logi(logTag, logPrefix + "对比广告组加载失败", false);
                LogUtils.logi(logTag, logPrefix + "所有广告组加载失败 sceneAdId:" + sceneAdId, false);
                ThreadUtils2.postMain(new SceneAllFailedNotifier(this), true);
                return;
            }

            // A failed bid tier still counts as a success when the cascade side has an ad, by
            // adopting that ad; onCompeteResult is not called on this path.
            competeSucceed = true;
            prependLoader(compareLoader); // 将对比组数据移到链表头部
        }

        // Each path that gets here posts the success notice on the main thread.
        ThreadUtils2.postMain(new LoadSuccessNotifier(this), true);
    }

    /**
     * 处理竞价组中单个AdLoader的加载结果
     */
    public void onLoaderResult(AdLoader loader) {
        // 分层已清空
        if (isEmpty()) {
            return;
        }

        if (layerTimeout) {
            LogUtils.logi(logTag, logPrefix + "分层超时，不处理", false);
            removeLoader(loader, true);
            return;
        }
        if (loader.loadSucceed) {
            // Success counting is left to onAdLoadSucceed, so subclasses can defer or skip it.
            onAdLoadSucceed(loader);
            AdLoader bestLoader = null;

            // 找出已加载成功的AdLoader中ECPM最高的对象
            AdLoader loader2 = firstLoader;
            // Only loaders with a result, a success and a non-null price are ranked, and the first
            // priced one seeds bestLoader. Example: successes priced 5, null and 9 leave the 9 one
            // as best.
            while (loader2 != null) {
                //有些广告可能没有ecpm
                if (loader2.mHasLoadResult && loader2.loadSucceed) {
                    if (bestLoader == null && loader2.curADSourceEcpmPrice != null
                            || (loader2.curADSourceEcpmPrice != null && loader2.curADSourceEcpmPrice > bestLoader.curADSourceEcpmPrice)) {
                        bestLoader = loader2;
                    }
                }
                loader2 = loader2.getNextLoader();
            }
            if (bestLoader != null) {
                LogUtils.logi(logTag, logPrefix + "当前已加载完的AdLoader中挑选出ecpm最高的AdLoader", false);
                //将ecpm最高的AdLoader移到链表头部
                removeLoader(bestLoader, false);
                prependLoader(bestLoader);
            }

            //判断当前分层下的所有广告位是否均已处理
            if (allParentProcessed()) {
                handler.removeCallbacksAndMessages(null);
                competeSucceed = true;
                if (bestLoader != null) {
                    LogUtils.logi(logTag, logPrefix + bestLoader.getPositionId() + "，" + bestLoader.getSource().getSourceType(), false);
                }
                resolveCompetition();
            } else {
                LogUtils.logi(logTag, logPrefix + "分层当中所有价值ecpm广告还未加载成功", false);
            }
            //明确结果不成功的情况
        } else {
            //广告加载失败，将该AdLoader从分层中移除
            removeLoader(loader, true);
            //判断是否已完成
            if (allParentProcessed() && (firstLoader != null && firstLoader.mHasLoadResult && firstLoader.loadSucceed)) {
                // Reached when this failure was the last outstanding result and the head already
                // holds a success, so the tier finishes as won.
                handler.removeCallbacksAndMessages(null);
                competeSucceed = true;
                resolveCompetition();
                return;
            }

            // With no pending or successful loader left the tier fails; resolveCompetition may
            // then adopt the cascade ad.
            if (allFailed()) {
                handler.removeCallbacksAndMessages(null);
                LogUtils.logi(logTag, logPrefix + "全部加载失败", false);
                destroyLoaders(true);
                competeSucceed = false;
                resolveCompetition();
            }
        }
    }


    public void attachCascadeGroup(CascadeStratifyGroup group) {
        // A null group, passed when the cascade chain has run out, leaves nothing to compare
        // against; otherwise the cascade tier's current success, if any, becomes compareLoader.
        cascadeGroup = group;
        groupReady = true;
        if (cascadeGroup == null) {
            noCompare = true;
        } else {
            compareLoader = cascadeGroup.getSucceedLoader();
            noCompare = compareLoader == null;
        }
        // If bid loaders are still outstanding, onLoaderResult runs the comparison when the last
        // of them finishes.
        if (allParentProcessed()) {
            // 竞价组已全部返回结果，进行比价
            resolveCompetition();
            uploadRequestEvent();
        }
    }

    public void uploadRequestEvent() {
        // Uploads only once both sides are settled: the cascade result is attached, every cascade
        // loader is processed when a cascade group is set, and every loader here is processed.
        if (cascadeGroup != null) {
            if (!groupReady) return;
            if (!cascadeGroup.allParentProcessed()) return;
        } else {
            if (!groupReady) return;
        }
        if (!allParentProcessed()) return;
        adWorker.uploadAdUnitRequestEvent(adUnitId);
    }
}
