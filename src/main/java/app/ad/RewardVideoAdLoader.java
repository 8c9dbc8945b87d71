/*
 * Loads a rewarded video ad through the ad SDK and plays it on a given Activity. The load callback
 * stores the ad and a new interaction listener, attaches the listener and calls
 * adListener.onAdLoaded. doShow reattaches that listener and starts playback. The listener
 * forwards show, click, close, completion, reward and skip events to adListener. It shows a
 * floating tip while the video plays and hides it on completion, skip or video error. Load errors
 * call loadNext and record a failure stat.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲激励视频
 */
public class RewardVideoAdLoader extends CsjBaseLoader {

    public RewardVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    /**
     * Null until a load succeeds; doShow skips playback while it is null.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Held so that doShow can attach the same listener again just before showing.
     */
    public TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;

    /**
     * Returns true, so callers can treat this loader as a video ad.
     */
    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        createAdNative().loadRewardVideoAd(createModuleSlot(), new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // RewardVideoAdLoader.this makes the log show the loader's own identity, together
                // with the scene and position ids.
                LogUtils.loge(AD_LOG_TAG, RewardVideoAdLoader.this.toString() + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                loadNext();
                loadFailStat(i + "-" + s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader.this.toString() + " CSJLoader onRewardVideoAdLoad,sceneAdId:" + sceneAdId + ",position:" + positionId);
                rewardVideoAd = ttRewardVideoAd;
                rewardVideoAd.setDownloadListener(new AppDownloadListener(RewardVideoAdLoader.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow,sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating tip with the caller's text, or with an empty string
                        // when there are no params. The tip is hidden again on completion, on a
                        // skip or on a video error.
                        VideoAdFloatController.getIns(application).showTip(params != null ? params.getVideoTips() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdVideoBarClick");
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader.this.toString() + " CSJLoader onAdClose");
                        if (adListener != null) {
                            // On close, onRewardFinish is sent before onAdClosed, and both go out
                            // whether or not onRewardVerify reported a reward.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader.this.toString() + " CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error only logs and hides the tip; adListener receives no
                        // event for it.
                        LogUtils.logi(AD_LOG_TAG, RewardVideoAdLoader.this.toString() + " CSJLoader onVideoError sceneAdId:" + sceneAdId + ",position:" + positionId);
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onRewardVerify");
                        // A reward counts only when the first argument is true; the other
                        // arguments are not read.
                        if (adListener != null && b) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip reports onSkippedVideo and hides the tip; onRewardFinish comes
                        // only from onAdClose.
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                };
                // The listener is attached here at load time and again in doShow.
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            // Caching completion is ignored, because onAdLoaded has already been sent at load
            // without waiting for the cache.
            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Both a loaded ad and a non-null Activity are required; otherwise the call does nothing.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }
}
