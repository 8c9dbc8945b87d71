/*
 * Handles the result of loading an ad plan for use as a feed ad.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

public class InfoFlowSuccessCallback implements ResultCallback {

    public final AdLoaderImpl owner;

    public final AdLoadCallback listener;

    public InfoFlowSuccessCallback(AdLoaderImpl manager, AdLoadCallback listener) {
        this.owner = manager;
        this.listener = listener;
    }


    /**
     * Failures are passed to AdLoaderImpl.dispatchResult together with the owner and the listener.
     */
    @Override
    public void onFail(String error) {

        AdLoaderImpl.dispatchResult(owner, listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        // Cast before the listener check, so a non-AdPlanDto result throws even when there is no
        // listener.
        AdPlanDto plan = (AdPlanDto) object;
        // Without a listener, the plan is neither tagged nor wrapped.
        if (listener != null) {
            plan.setUseWith("信息流");
            AdMaterialWrapper loadedAd = new AdMaterialWrapper(plan);
            listener.onSuccess(loadedAd, plan);
        }
    }
}
