/*
 * Reward video callback that logs each playback event under the owner's ad log tag and forwards
 * click, skip, show, close and video finish to the owner's listener proxy. A click also records
 * its position and played time in the owner's extra statistics map. Loading, play, loaded and
 * failure events are only logged. Each forward is skipped while the proxy is null.
 */
package ad.internal;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.Map;

/**
 * 直客激励视频广告回调
 *
 */
public class ZhikeVideoListener implements RewardVideoApi.RewardVideoCallback {

    /**
     * Every callback reads the log tag, the statistics and the listener proxy through holder.owner
     * on each call.
     */
    public final VideoAdCallback holder;

    public ZhikeVideoListener(VideoAdCallback holder) {
        this.holder = holder;
    }

    /**
     * 广告已被点击
     *
     * @param clickPosition   点击位置
     * @param videoPlayedTime 已播放的时长
     */
    @Override
    public void onAdClick(String clickPosition, int videoPlayedTime) {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onAdClick " + clickPosition + "   " + videoPlayedTime);
        Map<String, Object> extraStatistics = holder.owner.getExtraStatistics();
        if (extraStatistics != null) {
            // Entries are added only when the owner returns a map; without one the click is still
            // reported.
            extraStatistics.put("clickPosition", clickPosition);
            extraStatistics.put("videoPlayedTime", videoPlayedTime);
        }

        AdLoaderBase.AdListenerProxy adStatusListener = holder.owner.listenerProxy;
        if (adStatusListener != null) {
            adStatusListener.onAdClicked();
        }
    }

    @Override
    public void onAdSkip() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onAdSkip");
        AdLoaderBase.AdListenerProxy adStatusListener = holder.owner.listenerProxy;
        if (adStatusListener != null) {
            adStatusListener.onSkippedVideo();
        }
    }

    @Override
    public void onVideoLoading() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onVideoLoading");
    }

    /**
     * 广告开始播放
     */
    @Override
    public void onVideoPlay() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onVideoPlay");
    }

    /**
     * 广告开始显示
     */
    @Override
    public void onShow() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onShow");
        AdLoaderBase.AdListenerProxy adStatusListener = holder.owner.listenerProxy;
        if (adStatusListener != null) {
            adStatusListener.onAdShowed();
        }
    }

    /**
     * 广告被关闭
     */
    @Override
    public void onClose() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onClose");
        AdLoaderBase.AdListenerProxy adStatusListener = holder.owner.listenerProxy;
        if (adStatusListener != null) {
            // Closing reports reward finish first and the close second.
            adStatusListener.onRewardFinish();
            holder.owner.listenerProxy.onAdClosed();
        }
    }

    /**
     * 视频文件加载完成
     */
    @Override
    public void onVideoLoaded() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onVideoLoaded");
    }

    /**
     * 视频文件播放完成
     */
    @Override
    public void onVideoFinish() {
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onVideoFinish");
        AdLoaderBase.AdListenerProxy adStatusListener = holder.owner.listenerProxy;
        if (adStatusListener != null) {
            adStatusListener.onVideoFinish();
        }
    }

    /**
     * 视频文件播放失败
     *
     * @param errorMessage 错误原因
     */
    @Override
    public void onVideoFail(String errorMessage) {
        // A playback failure is only logged and is not reported to the listener proxy.
        LogUtils.logd(holder.owner.AD_LOG_TAG, "ZhikeLoader5 onVideoFail " + errorMessage);
    }
}
