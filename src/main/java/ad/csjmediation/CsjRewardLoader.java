/*
 * Loads and shows rewarded video ads through the mediation SDK. loadAfterInit creates the reward
 * ad for the position, prepares the display listener, then hands a RewardLoadTask to
 * runWhenConfigReady; load results arrive on RewardLoadCallback. doShow plays the ad with that
 * listener, whose callbacks relay show, click, skip, completion, reward and close events to the
 * framework's IAdListener. The real network is recorded when the ad is shown.
 */
package ad.csjmediation;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲激励广告
 */
public class CsjRewardLoader extends CsjBaseLoader {
    /**
     * Created in loadAfterInit; doShow and destroy use it, so doShow expects loadAfterInit to have
     * run.
     */
    public TTRewardAd rewardAd;
    /**
     * Display-time listener built in loadAfterInit and passed to showRewardAd.
     */
    public TTRewardedAdListener rewardListener;

    public CsjRewardLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String excitationAdPositionId) {
        super(context, source, positionConfig, adListener, params, excitationAdPositionId);
    }

    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the SDK ad only if loadAfterInit created one.
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        rewardAd.showRewardAd(activity, rewardListener);
    }

    @Override
    public void loadAfterInit() {
        // 创建广告位实例
        rewardAd = new TTRewardAd(context, positionId);
        // 激励广告加载
        RewardLoadTask task = new RewardLoadTask(this);
        // 对激励对象增加监听器
        rewardListener = new TTRewardedAdListener() {
            /**
             * 视频广告展示回调
             */
            @Override
            public void onRewardedAdShow() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdShowed");
                // The real network is only known once the ad is shown, so the statistics ids are
                // recorded here, before the show event is relayed.
                applyPlatformIds(rewardAd.getAdNetworkPlatformId(), rewardAd.getAdNetworkRitId());
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            /**
             * 视频广告关闭回调
             */
            @Override
            public void onRewardedAdClosed() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClosed");
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    // A close first reports the reward flow as finished, then reports the close
                    // itself.
                    adListener.onRewardFinish();
                    CsjRewardLoader.this.adListener.onAdClosed();
                }
            }

            /**
             * 视频广告点击回调
             */
            @Override
            public void onRewardClick() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onAdClicked");
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            /**
             * 跳过视频广告回调
             */
            @Override
            public void onSkippedVideo() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onSkippedVideo");
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
            }

            /**
             * 视频播放完成回调
             */
            @Override
            public void onVideoComplete() {
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onVideoComplete");
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
            }

            /**
             * 奖励校验回调
             *
             * @param rewardItem 奖励数据
             */
            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // A verified reward is relayed as stimulate success, which is separate from the
                // video-completion event.
                LogUtils.logi(AD_LOG_TAG, "CsjMediationLoader2 onRewardFinish");
                IAdListener adListener = CsjRewardLoader.this.adListener;
                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
            }

            @Override
            public void onVideoError() {
                // Video errors are only logged; no failure stat is recorded and no next source is
                // loaded here.
                LogUtils.loge(AD_LOG_TAG, "CsjMediationLoader2 onVideoError");
            }
        };
        // The listener and rewardAd are both set before this call, because the task may run
        // synchronously inside it.
        runWhenConfigReady(task);
    }
}
