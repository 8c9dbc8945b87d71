/*
 * Load callback for a RewardInfoTypeAd. Success stores the loaded handler and the plan on the
 * owner and reports onAdLoaded. Failure moves the owner on to its next load and then records the
 * failure statistic.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 激励信息类型加载回调
 */
public class RewardInfoLoadCallback implements AdLoadCallback<Object> {

    public final RewardInfoTypeAd owner;

    public RewardInfoLoadCallback(RewardInfoTypeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object material, AdPlanDto adPlan) {
        // The material must be an AdActionHandler, or the cast throws.
        AdActionHandler materialWrapper = (AdActionHandler) material;
        LogUtils.logd(owner.AD_LOG_TAG, "直客广告 激励信息类型 加载成功");
        owner.bindPlan(adPlan);
        owner.pendingAd = materialWrapper;
        materialWrapper.setListener(new ForwardingListener(this));
        // loadSucceed is set before onAdLoaded, so the listener already sees a loaded ad.
        owner.loadSucceed = true;
        if (owner.listenerProxy != null) {
            owner.listenerProxy.onAdLoaded();
        }
    }

    @Override
    public void onFail(String reason) {
        LogUtils.loge(owner.AD_LOG_TAG, "直客广告 激励信息类型 加载失败： " + reason);
        owner.loadNext();
        owner.loadFailStat(reason);
    }
}
