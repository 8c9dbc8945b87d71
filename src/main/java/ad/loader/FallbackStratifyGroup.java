/*
 * Fallback group whose show has three paths. A set competeGroup takes over entirely. Otherwise, if
 * loading succeeded, firstLoader is shown, and a cached loader that was already shown is replaced
 * from AdCachePool first. If loading failed, show passes to subGroup, and with no subGroup the
 * listener gets a show failure.
 */
package ad.loader;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;

/**
 * 兜底的降级对比组
 *
 */
public class FallbackStratifyGroup extends CascadeStratifyGroup {

    public FallbackStratifyGroup(AdLoaderStratifyGroup parent) {
        super(parent);
        logPrefix = "广告组[" + sceneAdId + "]，策略ID[" + parent.stgId + "],分层[" + priority + "]：";
    }

    @Override
    public void show(Activity activity, int chargeAdPrecent) {
        LogUtils.logi(logTag, logPrefix + "调用show");

        // Copied to a local so the null check and the call use the same reference.
        StratifyGroup competeGroup = this.competeGroup;

        // When competeGroup is set, this group's own loaders and its succeeded flag are not
        // consulted.
        if (competeGroup != null) {
            competeGroup.show(activity, chargeAdPrecent);
            return;
        }

        if (succeeded) {
            LogUtils.logi(logTag, logPrefix + "加载成功，调用AdLoader.show");

            if (firstLoader.isCache() || firstLoader.isVADPosIdRequest()) {
                //若当前获取的广告为缓存再次获取的关系，判断是否已经显示过了再进行后续操作
                if (firstLoader.isHasTransferShow()) {
                    LogUtils.logi(logTag, logPrefix + "缓存获取的AdLoader已经展示过，" +
                            firstLoader.getPositionId());

                    // A replacement from the pool becomes firstLoader and show runs again. The
                    // recursion stops when the pool is empty or the new loader has not been shown.
                    AdLoader adLoader = AdCachePool.InstanceHolder.instance.getCachedLoader(cacheKey);
                    if (adLoader != null) {
                        LogUtils.logi(logTag, logPrefix + "重新从缓存获取成功，" +
                                adLoader.getPositionId());

                        //去除该广告
                        removeLoader(firstLoader, true);

                        //在第一位插入新广告
                        prependLoader(adLoader);

                        //重新展示广告（递归）
                        show(activity, chargeAdPrecent);

                    } else {
                        LogUtils.logi(logTag, logPrefix + "获取不到缓存的AdLoader返回展示失败");
                        // Clearing succeeded sends later show calls down the failed branch. The
                        // already-shown loader records a show failure stat.
                        succeeded = false;

                        if (adListener != null) {
                            adListener.onAdShowFailed();
                        }
                        //上报展示失败统计信息
                        firstLoader.showFailStat("500-当前广告位已经被展示过");
                    }

                    return;
                }
            }

            //把返回值覆盖到同个变量
            firstLoader = firstLoader.toEntity(context, workerParams, adListener);

            firstLoader.show(activity, chargeAdPrecent);

        } else if (subGroup != null) {
            LogUtils.logi(logTag, logPrefix + "加载失败，调用下一个AdLoaderStratifyGroup.show");

            // Show passes down the cascade to the next group, which handles its own success or
            // failure.
            subGroup.show(activity, chargeAdPrecent);

        } else {
            LogUtils.logi(logTag, logPrefix + "加载失败，回调");
            // Last group in the chain with nothing loaded, so the failure goes to the listener.
            succeeded = false;

            if (adListener != null) {
                adListener.onAdShowFailed();
            }
        }
    }

}
