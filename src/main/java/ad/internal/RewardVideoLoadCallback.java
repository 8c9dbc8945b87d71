/*
 * Adapts an ad-plan request result for rewarded video. A returned plan is tagged for
 * rewarded-video use and wrapped as a RewardVideoAd, and the listener receives both. Failures go
 * to AdLoaderImpl.dispatchResult.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

/**
 * 直客广告服务请求回调
 */
public class RewardVideoLoadCallback implements ResultCallback {

    public final AdLoadCallback listener;
    public final AdLoaderImpl ad;

    public RewardVideoLoadCallback(AdLoaderImpl ad,AdLoadCallback listener){
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onFail(String message) {
        AdLoaderImpl.dispatchResult(ad,listener,message);
    }

    @Override
    public void onSuccess(Object result) {
        AdPlanDto dto = (AdPlanDto)result;
        // The usage tag is the only difference from FullScreenVideoLoadCallback, which builds the
        // same RewardVideoAd.
        if (listener != null) {
            dto.setUseWith("激励视频");
            RewardVideoAd ad = new RewardVideoAd(dto);
            listener.onSuccess(ad, dto);
        }
    }
}
