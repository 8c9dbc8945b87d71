/*
 * Handles the result of fetching ad product configs. Each outcome stamps the finish time and a
 * result code on the statistics bean and reports it. A non-empty success list is merged into
 * GlobalConfigManager's primary map under its write lock, then persisted as JSON to MMKV.
 */
package ad.internal;

import com.alibaba.fastjson.JSON;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.List;

import lockscreen.SceneAdHelper;
import net.lorralin.ResultCallback;

public class SceneAdSyncCallback implements ResultCallback {

    public final GlobalConfigManager cache;
    public final StatisticsAdBean statBean;

    public SceneAdSyncCallback(GlobalConfigManager cache, StatisticsAdBean statBean) {
        this.cache = cache;
        this.statBean = statBean;
    }

    @Override
    public void onSuccess(Object object) {
        List<? extends ReservedHolder> configs = (List) object;
        // An empty list reports nothing and leaves the cache untouched.
        if (!configs.isEmpty()) {
            statBean.setFinishRequestTime(System.currentTimeMillis());
            statBean.setConfigResultCode(0);
            AdStatisticsReporter.reportPositionRequest(statBean);
            try {
                // Taking the write lock excludes every other holder of this lock while the maps
                // change.
                cache.lock.writeLock().lock();
                for (int i = 0, size = configs.size(); i < size; i++) {
                    ReservedHolder config = configs.get(i);
                    // A later entry with the same productId overwrites an earlier one.
                    cache.primaryConfigs.put(config.productId, config.sceneAdId);
                }
                // Persisted only when the primary map holds something; whenever it does, all
                // secondary entries are dropped.
                if (!cache.primaryConfigs.isEmpty()) {
                    GlobalConfigManager globalConfigManager = cache;
                    globalConfigManager.secondaryConfigs.clear();
                    String val = JSON.toJSONString(globalConfigManager.primaryConfigs);
                    SceneAdHelper.getMmkv("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY")
                            .encode("AD_PRODUCT_ID_TO_SCENE_AD_IDS_KEY", val);
                }
            } finally {
                cache.lock.writeLock().unlock();
            }
        }
    }

    @Override
    public void onFail(String message) {
        // A code of -1 marks a failed request, against 0 on success.
        statBean.setConfigResultCode(-1);
        statBean.setFinishRequestTime(System.currentTimeMillis());
        AdStatisticsReporter.reportPositionRequest(statBean);
    }
}
