/*
 * Bidding tier that shows the ad left at the head of its list after the comparison, and puts a
 * beaten comparison ad into the shared cache pool. show reads getSucceedLoader. If that ad came
 * from the cache or a virtual position and was already shown, show swaps in a fresh loader from
 * the pool and calls itself again. Otherwise it builds an entity from the loader and shows it.
 */
package ad.loader;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;

/**
 * 竞价ECPM分层：竞价组胜出时将对比组广告放入缓存池
 **/
public class PureCacheStratifyGroup extends CompetitiveStratifyGroup {

    public PureCacheStratifyGroup(AdLoaderStratifyGroup config) {
        super(config);

        StringBuilder prefix = new StringBuilder();
        prefix.append("广告组[").append(sceneAdId).append("]，");
        prefix.append("策略ID[").append(config.stgId).append("],");
        prefix.append("分层[").append(priority).append("]，");
        prefix.append("[竞价ECPM]：");
        logPrefix = prefix.toString();
    }

    @Override
    public void show(Activity activity, int at) {
        LogUtils.logi(logTag, logPrefix + "调用show", false);
        AdLoader loader = getSucceedLoader(); //取比价后排在首位的AdLoader进行展示
        if (loader != null) {
            LogUtils.logi(logTag, logPrefix + "加载成功，调用AdLoader.show", false);
            // 已展示过的缓存广告，重新从缓存池获取
            if ((loader.isCache() ||loader.isVADPosIdRequest()) && loader.isHasTransferShow()) {
                LogUtils.logi(logTag, logPrefix + "缓存获取的AdLoader已经展示过，" + loader.getPositionId(), false);
                AdLoader newLoader = AdCachePool.InstanceHolder.instance.getCachedLoader(cacheKey);
                if (newLoader != null) {
                    LogUtils.logi(logTag, logPrefix + "重新从缓存获取成功，" + newLoader.getPositionId(), false);
                    removeLoader(firstLoader,true);
                    prependLoader(newLoader);
                    show(activity, at);
                } else {
                    LogUtils.logi(logTag, logPrefix + "获取不到缓存的AdLoader返回展示失败", false);
                    // Clearing competeSucceed makes getSucceedLoader return null for later show
                    // calls.
                    competeSucceed = false;
                    if (adListener != null) {
                        adListener.onAdShowFailed();
                    }
                    loader.showFailStat("500-当前广告位已经被展示过");
                }
                return;
            }
            loader.toEntity(context, workerParams, adListener).show(activity, at);
        } else {
            LogUtils.logi(logTag, logPrefix + "加载失败，回调", false);
            competeSucceed = false; // 标记为竞价分层加载失败
            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    public void onCompeteResult(AdLoader currentLoader, AdLoader compareLoader) {
        //将对比组广告放入缓存池
        if (compareLoader != null) {
            AdCachePool.InstanceHolder.instance.addToCache(cacheKey, compareLoader);
        }
    }
}
