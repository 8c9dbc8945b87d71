/*
 * Forwards a reward video player's callbacks to the ad loader reached through outer.owner. Every
 * event is logged. Clicks, skips, shows, finishes and closes also go to the owner's listenerProxy
 * when one is set. The loading, playing, loaded and failure events are only logged.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 监听视频广告各个节点，并通知出去
 */
public class VideoAdListenerImpl implements RewardVideoApi.RewardVideoCallback {

    public final VideoAdCallback outer;

    public VideoAdListenerImpl(VideoAdCallback rewardVideoCallback) {
        this.outer = rewardVideoCallback;
    }

    @Override
    public void onAdClick(String clickPosition, int videoPlayedTime) {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onAdClick " + clickPosition + "   " + videoPlayedTime);
        // When that map exists, the click position and played time are added to the owner's extra
        // statistics before the click is reported.
        Map<String, Object> extraStatistics = outer.owner.getExtraStatistics();
        if (extraStatistics != null) {
            extraStatistics.put("clickPosition", clickPosition);
            extraStatistics.put("videoPlayedTime", videoPlayedTime);
        }
        if (outer.owner.listenerProxy != null) {
            outer.owner.listenerProxy.onAdClicked();
        }
    }

    @Override
    public void onAdSkip() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onAdSkip");
        if (outer.owner.listenerProxy != null) {
            outer.owner.listenerProxy.onSkippedVideo();
        }
    }

    @Override
    public void onVideoLoading() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onVideoLoading");
    }

    @Override
    public void onVideoPlay() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onVideoPlay");
    }

    @Override
    public void onShow() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onShow");
        if (outer.owner.listenerProxy != null) {
            outer.owner.listenerProxy.onAdShowed();
        }
    }

    @Override
    public void onClose() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onClose");
        if (outer.owner.listenerProxy != null) {
            // Reward completion is reported here, right before onAdClosed, and not in
            // onVideoFinish.
            outer.owner.listenerProxy.onRewardFinish();
            outer.owner.listenerProxy.onAdClosed();
        }
    }

    @Override
    public void onVideoLoaded() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onVideoLoaded");
    }

    @Override
    public void onVideoFinish() {
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onVideoFinish");
        if (outer.owner.listenerProxy != null) {
            outer.owner.listenerProxy.onVideoFinish();
        }
    }

    @Override
    public void onVideoFail(String msg) {
        // A playback failure reaches no listener; only the log records it.
        LogUtils.logd(outer.owner.AD_LOG_TAG, "直客广告 全屏视频 onVideoFail " + msg);
    }
}
