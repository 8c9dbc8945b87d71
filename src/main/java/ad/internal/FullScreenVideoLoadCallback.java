/*
 * Adapts an ad-plan request result for full-screen video. A returned plan is tagged for
 * full-screen use and wrapped as a RewardVideoAd before it reaches the listener. Failures go
 * through AdLoaderImpl.dispatchResult.
 */
package ad.internal;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

import net.lorralin.ResultCallback;

/**
 * 全屏视频请求回调
 */
public class FullScreenVideoLoadCallback implements ResultCallback {


    public final AdLoadCallback listener;
    public final AdLoaderImpl ad;

    public FullScreenVideoLoadCallback(AdLoaderImpl ad,AdLoadCallback listener){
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
        // With no listener, the plan is dropped untagged.
        if (listener != null) {
            dto.setUseWith("全屏视频");
            RewardVideoAd ad = new RewardVideoAd(dto);
            listener.onSuccess(ad,dto);
        }
    }
}
