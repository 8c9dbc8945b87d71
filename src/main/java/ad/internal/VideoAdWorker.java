/*
 * Full-screen video ad worker. Loading requests an ad plan for the position; on success it stores
 * the returned reward video, binds the plan and reports the load, and on failure it logs and
 * records the error, then calls loadNext. Showing plays the stored video.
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

public class VideoAdWorker extends ExcitationVideoAd {

    public VideoAdWorker(Context context,
                         AdSource adSource,
                         PositionConfigBean.PositionConfigItem positionConfigItem,
                         IAdListener adListener,
                         AdWorkerParams params,
                         String positionId) {
        super(context, adSource, positionConfigItem, adListener, params, positionId);
    }

    @Override
    public void doShow(Activity activity) {
        // videoAd is only set by a successful load, so doShow must follow onAdLoaded.
        videoAd.show(activity);
    }

    @Override
    public void loadAfterInit() {
        AdLoaderImpl adLoader = createRequest();
        String portionId = this.portionId;
        AdLoadCallback adLoadCallback = new VideoAdCallback(this) {
            @Override
            public void onSuccess(Object ad, AdPlanDto adPlanDto) {
                RewardVideoApi rewardVideo = (RewardVideoApi) ad;

                // The plan is bound and videoAd stored before onAdLoaded, so a listener that shows
                // right away finds the video ready.
                bindPlan(adPlanDto);
                videoAd = rewardVideo;
                rewardVideo.setCallback(new VideoAdListenerImpl(this));
                if (listenerProxy != null) {
                    listenerProxy.onAdLoaded();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LogUtils.loge(AD_LOG_TAG, "直客广告 全屏视频错误:" + errorMsg);
                // The failure is logged and recorded as a load failure before loadNext is called.
                loadFailStat(errorMsg);
                loadNext();
            }
        };
        // The request goes through the shared plan requester, with the loader and the callback
        // wrapped together in a FullScreenVideoLoadCallback.
        AdPlanRequester.getInstance(adLoader.appContext)
                .requestAdPlan(portionId, new FullScreenVideoLoadCallback(adLoader, adLoadCallback));
    }

    @Override
    public boolean isVideo() {
        return true;
    }
}
