/*
 * Receives the ad plan result for a SplashAdLoader. On success it binds the plan, stores the
 * SplashAdProvider on the loader, attaches a presenter callback, marks the load as succeeded and
 * notifies the loader's listener. On failure it calls loadNext and then records the failure
 * statistic.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

public class SplashAdCallback implements AdLoadCallback {
    public final SplashAdLoader owner;

    public SplashAdCallback(SplashAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onSuccess(Object data, AdPlanDto adPlan) {
        SplashAdProvider adProvider = (SplashAdProvider) data;
        LogUtils.logi(owner.AD_LOG_TAG, "直客广告 开屏 加载成功");

        owner.bindPlan(adPlan);

        owner.mSplashNative = adProvider;
        adProvider.setListener(new PresenterCallbackImpl(this));

        AdLoader loader = owner;
        // Set before onAdLoaded, so the listener already sees the loader as loaded.
        loader.loadSucceed = true;
        IAdListener adListener = loader.adListener;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onFail(String errorMessage) {
        LogUtils.loge(owner.AD_LOG_TAG, "直客广告 开屏 加载失败： " + errorMessage);
        owner.loadNext();
        owner.loadFailStat(errorMessage);
    }
}
