/*
 * Handles the result of loading an ad plan for use as a splash ad.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

public class SplashSuccessCallback implements ResultCallback {

    public final AdLoaderImpl owner;

    public final AdLoadCallback listener;

    public SplashSuccessCallback(AdLoaderImpl manager, AdLoadCallback listener) {
        this.owner = manager;
        this.listener = listener;
    }


    /**
     * Failures go to AdLoaderImpl.dispatchResult along with the owner and the listener.
     */
    @Override
    public void onFail(String error) {

        AdLoaderImpl.dispatchResult(owner, listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        // The cast happens even when listener is null.
        AdPlanDto plan = (AdPlanDto) object;
        // Only when a listener exists is the plan tagged and wrapped in a ZhikeSplashProvider.
        if (listener != null) {
            plan.setUseWith("开屏");
            ZhikeSplashProvider loadedAd = new ZhikeSplashProvider(plan);
            listener.onSuccess(loadedAd, plan);
        }
    }
}
