/*
 * Loads a full-screen video ad through the ad SDK and plays it on a given Activity. On load, the
 * ad and a new interaction listener are kept in fields, the listener is attached, and
 * adListener.onAdLoaded is called. doShow then attaches the same listener again and starts
 * playback. The interaction listener forwards show, click, close, completion and skip events to
 * adListener. It shows a floating tip when the video appears and hides it on completion or skip.
 * Load errors call loadNext and record a failure stat.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.obraren.sceneadsdk.adcore.ad.controller.VideoAdFloatController;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 穿山甲全屏视频广告
 */
public class FullScreenVideoAdLoader extends CsjBaseLoader {

    public FullScreenVideoAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String csjCodeId) {
        super(context, adSource, positionConfigItem, adListener, params, csjCodeId);
    }

    /**
     * Null until the load callback runs; doShow does nothing while it is null.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Kept so that doShow can reattach the same listener right before showing.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenInteractionListener;

    /**
     * Returns true, so callers can treat this loader as a video ad.
     */
    @Override
    public boolean isVideo() {
        return true;
    }

    @Override
    public void loadAfterInit() {
        createAdNative().loadFullScreenVideoAd(createModuleSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // Here "this" is the anonymous load listener, so the log prints the listener's
                // identity, not the loader's.
                LogUtils.loge(AD_LOG_TAG, this + " CSJLoader onError,sceneAdId:" + sceneAdId + ",position:" + positionId + ",code: " + i + ", message: " + s);
                loadNext();
                loadFailStat(i + "-" + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                LogUtils.logi(AD_LOG_TAG, this + " CSJLoader onFullScreenVideoAdLoad sceneAdId:" + sceneAdId + ",position:" + positionId);
                fullScreenVideoAd = ttFullScreenVideoAd;
                fullScreenVideoAd.setDownloadListener(new AppDownloadListener(FullScreenVideoAdLoader.this));
                fullScreenInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdShow sceneAdId:" + sceneAdId + ",position:" + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // Shows the floating tip with the caller's text, or with an empty string
                        // when there are no params. The tip is hidden on video completion or on a skip.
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
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onAdClose");
                        if (adListener != null) {
                            // Closing sends onRewardFinish and then onAdClosed, in that order; no
                            // reward verification takes place in this listener.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onVideoComplete");
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogUtils.logi(AD_LOG_TAG, "CSJLoader onSkippedVideo");
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        VideoAdFloatController.getIns(application).hideTip();
                    }
                };

                // The listener is attached at load time and again in doShow.
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // Caching completion is only logged, because onAdLoaded was already sent when the
                // ad loaded, before the video was cached.
                LogUtils.logi(AD_LOG_TAG,this + " CSJLoader onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void doShow(Activity activity) {
        // Both a loaded ad and a non-null Activity are required; otherwise the call is silently
        // ignored.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(fullScreenInteractionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity);
        }
    }
}
