/*
 * Receives an ad load's outcome: the loaded material with its AdPlanDto on success, or a reason
 * string on failure.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * 广告加载完成之后的回调
 */
public interface AdLoadCallback<T> {

    void onSuccess(T material, AdPlanDto adPlan);

    void onFail(String reason);
}
