/*
 * Loads and shows a direct-sold rewarded video. loadAfterInit requests an ad plan for portionId,
 * and RewardVideoLoadCallback wraps the returned plan as a RewardVideoAd. The handler here keeps
 * that ad in videoAd, attaches the video listener and reports the load. doShow plays the stored
 * ad, so it relies on a load having succeeded first. A failure is logged, recorded with
 * loadFailStat and handed to loadNext.
 */
package ad.internal;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 直客广告 激励视频广告
 */
public class ExcitationVideoAd extends AdLoaderBase {

    public RewardVideoApi videoAd;

    public ExcitationVideoAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem planDto, IAdListener adListener, AdWorkerParams params, String portionId) {
        super(context, adSource, planDto, adListener,params, portionId);
    }

    @Override
    public void doShow(Activity activity) {
        videoAd.show(activity);
    }


    @Override
    public void loadAfterInit() {

        AdLoadCallback handler = new VideoAdCallback(this) {
            @Override
            public void onSuccess(Object data, AdPlanDto planDto) {

                RewardVideoApi ad = (RewardVideoApi)data;

                // The plan is bound before the ad is stored and the proxy is told it loaded, so
                // the plan is already in place when loading is reported.
                bindPlan(planDto);


                videoAd = ad;

                ad.setCallback(new ZhikeVideoListener(this));

                if (listenerProxy != null) {
                    listenerProxy.onAdLoaded();
                }


            }

            @Override
            public void onFail(String message) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 激励视频错误:" + message);
                loadFailStat(message);
                loadNext();

            }
        };

        AdLoaderImpl loader = createRequest();
        AdPlanRequester.getInstance(loader.appContext).requestAdPlan(portionId, new RewardVideoLoadCallback(loader,handler));
    }

    @Override
    public boolean isVideo() {
        return true;
    }


}
