/*
 * Handles the result of loading an ad plan for use as a rewarded feed ad.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

public class PlanSuccessCallback implements ResultCallback {

    public final AdLoaderImpl owner;

    public final AdLoadCallback listener;

    public PlanSuccessCallback(AdLoaderImpl manager, AdLoadCallback listener) {
        this.owner = manager;
        this.listener = listener;
    }


    /**
     * Failures go to AdLoaderImpl.dispatchResult together with the owner and the listener.
     */
    @Override
    public void onFail(String error) {

        AdLoaderImpl.dispatchResult(owner, listener, error);
    }

    @Override
    public void onSuccess(Object object) {
        // The object must be an AdPlanDto; the cast comes before the listener check.
        AdPlanDto plan = (AdPlanDto) object;
        // When listener is null, the plan is dropped untagged.
        if (listener != null) {
            plan.setUseWith("信息激励广告");
            RewardFeedAdHandler loadedAd = new RewardFeedAdHandler(plan);
            listener.onSuccess(loadedAd, plan);
        }
    }
}
