/*
 * Bidding tier whose ads only feed the shared cache pool: onCompeteResult puts the winning bid
 * loader into the pool, and show does nothing. In fill-high-eCPM mode the winner must beat the
 * lowest eCPM already in the cache or it is dropped. The success count is then taken at that point
 * instead of at load time.
 */
package ad.loader;

import android.app.Activity;

import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.AdCachePool;

public class FillHighEcpmStratifyGroup extends CompetitiveStratifyGroup {

    public FillHighEcpmStratifyGroup(AdLoaderStratifyGroup config) {
        super(config);
        // The mode label only affects logPrefix; when no mode matches, the label is empty.
        String modeName = adWorker.isPushCacheMode() ? "竞价组纯缓存模式" : adWorker.isFillHighEcpmMode() ? "竞价组缓存广告比价模式":adWorker.isFillVAdPosIdCacheMode()?"竞价组共享虚拟位纯缓存加载模式":"";

        StringBuilder prefix = new StringBuilder();
        prefix.append("广告组[").append(sceneAdId).append("]，");
        prefix.append("策略ID[").append(config.stgId).append("],");
        prefix.append("分层[").append(priority).append("]，");
        prefix.append("[").append(modeName).append("]：");
        logPrefix = prefix.toString();
    }

    @Override
    public void onCompeteResult(AdLoader currentLoader, AdLoader compareLoader) {
        //缓存广告比价模式下与缓存中最低ecpm比较
        if (adWorker.isFillHighEcpmMode()) {
            LogUtils.logi(logTag, logPrefix + "多阶组广告源ecpm，" + currentLoader.getEcpm());
            LogUtils.logi(logTag, logPrefix + "缓存广告源ecpm，" + adWorker.getLowestEcmp());

            // Example: a bid eCPM of 4.0 against a cache low of 5.0 is removed and not cached,
            // while 6.0 is counted and cached; with no cached low value the bid always passes.
            if (adWorker.getLowestEcmp() != null && currentLoader.getEcpm() <= adWorker.getLowestEcmp()) {
                LogUtils.logi(logTag, logPrefix + "多阶组广告源ecpm比缓存ecpm低，丢弃");
                removeLoader(currentLoader,true);
                return;
            } else {
                LogUtils.logi(logTag, logPrefix + "多阶组广告源ecpm比缓存ecpm高");
            }
            adWorker.addAdLoadedSuccessCount(adUnitId);
        }
        AdCachePool.InstanceHolder.instance.addToCache(cacheKey, currentLoader);
    }

    @Override
    public void show(Activity activity, int at) {
    }

    @Override
    public void onAdLoadSucceed(AdLoader loader) {
        // In fill-high mode the count waits for onCompeteResult, so dropped ads are never counted.
        if(adWorker.isFillHighEcpmMode()){//ecpm比较
            return;
        }
        adWorker.addAdLoadedSuccessCount(adUnitId);
    }
}
