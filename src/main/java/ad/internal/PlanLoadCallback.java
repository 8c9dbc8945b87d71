/*
 * Adapts an ad-plan request result for interstitial ads. A returned plan is tagged for
 * interstitial use and wrapped in an AdMaterialWrapper before it reaches the listener. Failures go
 * to AdLoaderImpl.dispatchResult.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

/**
 * 直客广告服务请求回调
 */
public class PlanLoadCallback implements ResultCallback {

    public final AdLoaderImpl ad;
    public final AdLoadCallback listener;

    public PlanLoadCallback(AdLoaderImpl ad,AdLoadCallback listener){
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onFail(String message) {
        AdLoaderImpl.dispatchResult(ad, listener,message);
    }

    @Override
    public void onSuccess(Object result) {
        AdPlanDto dto = (AdPlanDto)result;
        // Without a listener, the plan is discarded.
        if (listener != null) {
            dto.setUseWith("插屏");
            AdMaterialWrapper ad = new AdMaterialWrapper(dto);
            listener.onSuccess(ad, dto);
        }
    }
}
