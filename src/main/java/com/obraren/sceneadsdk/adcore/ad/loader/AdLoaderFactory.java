/*
 * Builds ad loaders from position config items and arranges them into a chain of strategy groups.
 * createLoaderForItem resolves the item's ad source, asks createLoader for a concrete loader, and
 * sets its session, timing, target worker and cache expiry on it. createLoaderStratifyGroup first
 * gathers the bidding loaders that can compute eCPM into one competing group. It then walks the
 * waterfall items in order, opens a new cascade group whenever the priority changes, and links
 * each new group to the previous one through subGroup. Every cascade group points at the bidding
 * group as its competeGroup, and the head of the chain, or null, is returned.
 */
package com.obraren.sceneadsdk.adcore.ad.loader;

import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SourceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.loader.CascadeStratifyGroup;
import ad.loader.StratifyGroup;
import ad.loader.PureCacheStratifyGroup;
import ad.loader.FillHighEcpmStratifyGroup;
import ad.loader.FallbackStratifyGroup;
import ad.loader.CachePushStratifyGroup;
import ad.loader.EmptyComponentLoader;
import ad.loader.AdLoaderStratifyGroup;

import ad.stats.AdProductInfo;

import java.util.ArrayList;

import ad.internal.AdConfigHolder2;
import ad.internal.ZhikeNativeAd;
import ad.internal.ZhikeNativeAd2;
import ad.internal.ExcitationVideoAd;
import ad.internal.GlobalConfigManager;
import ad.internal.RewardInfoTypeAd;
import ad.internal.ExcitationAdLoader;
import ad.internal.VideoAdWorker;
import ad.internal.SplashAdLoader;

public class AdLoaderFactory {

    /**
     * 根据配置项获取广告加载器
     */
    public static AdLoader createLoaderForItem(String sessionId, Context context, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, AdProductInfo sceneAdRequest, long requestConfigTimeCost, String adPositionId, AdWorker targetWorker, int cacheExpireTime) {
        // Returns null when no source is registered for the platform, and the group builder below
        // skips such items.
        AdSource adSource = SourceManager.getInstance().getAdSource(positionConfigItem.getAdPlatform());
        if (adSource == null) {
            LogUtils.loge(null, "getAdSource return null : " + positionConfigItem.getAdPlatform());
            return null;
        }
        // createLoader always returns a loader, ending with an EmptyComponentLoader, so the
        // setters below always have an object to work on.
        AdLoader loader = createLoader(context, adSource, positionConfigItem, listener, params, adPositionId);
        //将场景请求参数带入到加载器
        loader.setSceneAdRequest(sceneAdRequest);
        loader.setRequestConfigTimeCost(requestConfigTimeCost);
        //设置预加载的信息
        loader.setTargetWorker(targetWorker);
        loader.setSessionId(sessionId);
        //设置缓存时间
        loader.setCacheExpireTime(cacheExpireTime);

        //设置统计信息
        loader.getStatisticsAdBean().setSessionId(sessionId);
        return loader;
    }

    /**
     * 返回创建好的一串加载器，组装在一个策略组里面
     */
    public static StratifyGroup createLoaderStratifyGroup(String sessionId, boolean useFillMode, Context context, AdWorker targetWorker, String adPositionId, PositionConfigBean positionConfigBean, IAdListener listener, AdWorkerParams params, AdProductInfo sceneAdRequest, long requestConfigTimeCost) {

        // Expiry and timeout both come from the level config chosen by position type.
        // cacheExpireTime goes to every loader. stratifyTimeout goes to every group built here
        // except the bid-only fallback at the end.
        int adPositionType = positionConfigBean.getAdPositionType();
        //根据广告位类型获取对应的过期时间
        AdConfigHolder2.TimeConfig timeConfig = GlobalConfigManager.SingletonHolder.INSTANCE.getLevelConfig(adPositionType);
        //广告缓存时间
        int cacheExpireTime = timeConfig.expireTime;
        //策略超时时间
        int stratifyTimeout = timeConfig.overTime;
        // Both lists are iterated directly, so the bean must carry non-null lists.
        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = positionConfigBean.getBidConfigs();
        ArrayList<PositionConfigBean.PositionConfigItem> waterFallConfigs = positionConfigBean.getAdConfig();

        PureCacheStratifyGroup pureCacheStratifyGroup = null;
        FillHighEcpmStratifyGroup bidWorkerLoaderStratifyGroup = null;

        // -1 marks that no cascade group exists yet.
        int lastPriority = -1;
        AdLoaderStratifyGroup adLoaderStratifyGroup;

        //第一步：遍历填充bid组
        for (PositionConfigBean.PositionConfigItem positionConfigItem : bidConfigs) {
            //得到加载器
            AdLoader loader = createLoaderForItem(sessionId, context, positionConfigItem, listener, params, sceneAdRequest, requestConfigTimeCost, adPositionId, targetWorker, cacheExpireTime);
            if (loader == null) {
                LogUtils.loge(null, "getAdSource return null : " + positionConfigItem.getAdPlatform());
                continue;
            }
            //计算eCPM的广告才能参与竞价，按照调用方式创建不同的组
            if (loader.isSupportCalculateECPM()) {
                adLoaderStratifyGroup = new AdLoaderStratifyGroup();
                adLoaderStratifyGroup.targetWorker = targetWorker;
                adLoaderStratifyGroup.priority = 0;
                adLoaderStratifyGroup.adPositionId = adPositionId;
                adLoaderStratifyGroup.listener = listener;
                adLoaderStratifyGroup.context = context;
                adLoaderStratifyGroup.workerParams = params;
                adLoaderStratifyGroup.stgId = positionConfigBean.getStgId();
                adLoaderStratifyGroup.adPositionType = adPositionType;
                adLoaderStratifyGroup.sessionId = sessionId;
                // useFillMode picks one shared FillHighEcpmStratifyGroup, and otherwise one shared
                // PureCacheStratifyGroup. Each is created on the first eligible loader, so with no
                // eligible loaders both stay null.
                if (useFillMode) {
                    if (bidWorkerLoaderStratifyGroup == null) {
                        bidWorkerLoaderStratifyGroup = new FillHighEcpmStratifyGroup(adLoaderStratifyGroup);
                        bidWorkerLoaderStratifyGroup.timeout = stratifyTimeout;
                    }
                    bidWorkerLoaderStratifyGroup.addLoader(loader);
                    // The group timeout is recorded in the loader's statistics as its best waiting
                    // time.
                    loader.getStatisticsAdBean().setStratifyBestWaiting(bidWorkerLoaderStratifyGroup.timeout);
                } else {
                    if (pureCacheStratifyGroup == null) {
                        pureCacheStratifyGroup = new PureCacheStratifyGroup(adLoaderStratifyGroup);
                        pureCacheStratifyGroup.timeout = stratifyTimeout;
                    }
                    pureCacheStratifyGroup.addLoader(loader);
                    loader.getStatisticsAdBean().setStratifyBestWaiting(pureCacheStratifyGroup.timeout);
                }
            }
        }

        CascadeStratifyGroup stratifyGroup = null;
        //当前所处的group
        CascadeStratifyGroup currentGroup = null;
        int priority;
        //第二步：遍历填充waterfall
        for (PositionConfigBean.PositionConfigItem configItem : waterFallConfigs) {
            //高eCPM模式下，判断是否有参与bid过滤
            if (targetWorker.isFillHighEcpmMode() &&
                    //判断是否有参与bid竞价
                    targetWorker.getLowestEcmp() != null &&
                    configItem.getThirdEcpm() != null &&
                    targetWorker.getLowestEcmp() >= configItem.getThirdEcpm()) {
                continue;
            }
            AdLoader loader = createLoaderForItem(sessionId, context, configItem, listener, params, sceneAdRequest, requestConfigTimeCost, adPositionId, targetWorker, cacheExpireTime);
            if (loader == null) {
                LogUtils.loge(null, "getAdSource return null : " + configItem.getAdPlatform());
                continue;
            }
            //兼容聚合功能（预加载轮询），如果广告源不支持预加载，直接忽略
            if ((targetWorker.isPushCacheMode() || targetWorker.isFillHighEcpmMode()) && !loader.isSupportPreLoad()) {
                LogUtils.loge(null, "getAdSource don't support preLoad : " + configItem.getAdPlatform());
                continue;
            }
            //遍历到的优先级
            priority = configItem.getPriorityS();
            CascadeStratifyGroup group;
            //与上一次比较有没有变化，无变化说明是高级内部的策略，这里做加法
            if (lastPriority != priority) {
                adLoaderStratifyGroup = new AdLoaderStratifyGroup();
                adLoaderStratifyGroup.targetWorker = targetWorker;
                adLoaderStratifyGroup.priority = priority;
                adLoaderStratifyGroup.adPositionId = adPositionId;
                adLoaderStratifyGroup.listener = listener;
                adLoaderStratifyGroup.context = context;
                adLoaderStratifyGroup.workerParams = params;
                adLoaderStratifyGroup.stgId = positionConfigBean.getStgId();
                adLoaderStratifyGroup.sessionId = sessionId;
                adLoaderStratifyGroup.adPositionType = adPositionType;
                // Fill mode pairs each cascade group with the shared bid fill group, and otherwise
                // with the pure cache group. Either one may be null if no bid loader qualified.
                if (useFillMode) {
                    //使用竞价填充高ecpm模式
                    group = new CachePushStratifyGroup(adLoaderStratifyGroup);
                    group.competeGroup = bidWorkerLoaderStratifyGroup;
                    group.timeout = stratifyTimeout;
                } else {
                    group = new FallbackStratifyGroup(adLoaderStratifyGroup);
                    group.competeGroup = pureCacheStratifyGroup;
                    group.timeout = stratifyTimeout;
                }
                //循环组装结构 ， 输入开头我们需要手动设置第一个
                if (stratifyGroup == null) {
                    stratifyGroup = group;
                } else {
                    // useFillMode stays the same for the whole call, so every group made here has
                    // the same class and this check does not throw.
                    if (group.getClass() != currentGroup.getClass()) {
                        throw new IllegalArgumentException("传入的nextLoaderGroup必须跟当前类同一类型");
                    }
                    // Appends the new group after the last one, which builds a singly linked chain
                    // that starts at stratifyGroup.
                    currentGroup.subGroup = group;
                }
                lastPriority = priority;
            } else {
                // The priority matches the previous kept item, so the loader joins the current
                // group.
                group = currentGroup;
            }
            group.addLoader(loader);
            //记录数据
            loader.getStatisticsAdBean().setStratifyBestWaiting(group.timeout);
            currentGroup = group;
        }
        //如果waterfall为空，但是bid不为空，重新组装走bid兜底
        if (stratifyGroup == null && pureCacheStratifyGroup != null) {
            adLoaderStratifyGroup = new AdLoaderStratifyGroup();
            adLoaderStratifyGroup.targetWorker = targetWorker;
            adLoaderStratifyGroup.priority = 0;
            adLoaderStratifyGroup.adPositionId = adPositionId;
            adLoaderStratifyGroup.listener = listener;
            adLoaderStratifyGroup.context = context;
            adLoaderStratifyGroup.workerParams = params;
            adLoaderStratifyGroup.stgId = positionConfigBean.getStgId();
            adLoaderStratifyGroup.sessionId = sessionId;
            adLoaderStratifyGroup.adPositionType = adPositionType;
            stratifyGroup = new FallbackStratifyGroup(adLoaderStratifyGroup);
            stratifyGroup.competeGroup = pureCacheStratifyGroup;
        }
        return stratifyGroup;
    }

    public static AdLoader createLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem config, IAdListener listener, AdWorkerParams params, String adPositionId) {
        // A null source or config gives an empty platform or type -1, which matches no case and
        // falls through to the other factories. The empty string also keeps the string switch from
        // receiving null.
        String adPlatform = adSource != null ? adSource.getSourceType() : "";
        int adType = config != null ? config.getAdType() : -1;
        AdLoader loader = null;
        //通用聚合
        switch (adPlatform) {
            case "HuDong":
                if (adType == 1) {
                    loader = new ExcitationAdLoader(context, adSource, config, listener, params, adPositionId);
                }
                break;
            case "commonad":
                if (adType == 1) {
                    loader = new ZhikeNativeAd(context, adSource, config, listener, params, adPositionId);
                }else if (adType == 2){
                    loader = new ZhikeNativeAd2(context, adSource, config, listener, params, adPositionId);
                }else if (adType == 3){
                    loader = new RewardInfoTypeAd(context, adSource, config, listener, params, adPositionId);
                }else if (adType == 4){
                    loader = new SplashAdLoader(context, adSource, config, listener, params, adPositionId);
                }else if (adType == 5){
                    loader = new ExcitationVideoAd(context, adSource, config, listener, params, adPositionId);
                }else if (adType == 6){
                    loader = new VideoAdWorker(context, adSource, config, listener, params, adPositionId);
                }
                break;
        }
        if (loader != null) {
            return loader;
        }
        //非通用聚合组件
        loader = AdComponentLoaderFactory.createLoader(context, adSource, config, listener, params, adPositionId);
        if (loader != null) {
            return loader;
        }

        //空加载器
        loader = new EmptyComponentLoader(context, adSource, config, listener, params, adPositionId);
        return loader;
    }
}
