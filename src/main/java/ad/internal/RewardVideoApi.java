package ad.internal;

import android.content.Context;

/**
 * 直客激励视频 / 全屏视频：设置回调后展示
 */
public interface RewardVideoApi {

    void setCallback(RewardVideoCallback callback);

    void show(Context context);

    /**
     * 播放页的事件
     */
    interface RewardVideoCallback {
        /** 点击：点击位置和已播放的秒数 */
        void onAdClick(String clickPosition, int videoPlayedTime);

        void onAdSkip();

        void onVideoLoading();

        void onVideoPlay();

        void onShow();

        void onClose();

        void onVideoLoaded();

        void onVideoFinish();

        void onVideoFail(String errorMessage);
    }
}
