/*
 * Loads ads only to store them. addLoader drops loaders that cannot be cached, each loaded ad goes
 * into AdCachePool under cacheKey before the base class is notified, and show does nothing. The
 * constructor labels the log prefix with the worker's cache mode.
 */
package ad.loader;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;

/**
 * 对比组缓存加载，加载成功的广告放入缓存池
 *
 */
public class CachePushStratifyGroup extends CascadeStratifyGroup {

    public CachePushStratifyGroup(AdLoaderStratifyGroup parent) {
        super(parent);

        // If none of the three modes matches, the label stays empty and the prefix shows empty
        // brackets.
        String loadMode = "";
        if (adWorker.isPushCacheMode()) {
            loadMode = "对比组纯缓存模式";
        } else if (adWorker.isFillHighEcpmMode()) {
            loadMode = "对比组缓存广告比价模式";
        } else if (adWorker.isFillVAdPosIdCacheMode()) {
            loadMode = "对比组共享虚拟位纯缓存加载模式";
        }

        logPrefix = "广告组[" + sceneAdId + "]，策略ID[" + parent.stgId + "],分层[" + priority + "]，[" + loadMode + "]：";
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        if (!adLoader.isSupportCache()) {
            LogUtils.logi(logTag, logPrefix + adLoader + " 不支持缓存");
            return;
        }

        super.addLoader(adLoader);
    }

    @Override
    public void notifyAdLoaded(AdLoader adLoader) {
        // The ad is pooled before the base class handles the loaded notification.
        AdCachePool.InstanceHolder.instance.addToCache(cacheKey, adLoader);

        super.notifyAdLoaded(adLoader);
    }

    @Override
    public void show(Activity activity, int chargeAdPrecent) {
        //do nothing
    }

}
