/*
 * Prepares a reward video ad view for playback, fills its texts from the ad material and then
 * reports the show to the callback. It runs as a Runnable, so the caller picks the thread, but
 * because it touches views it has to run on the main thread.
 */
package reward.video;

import android.text.TextUtils;
import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.view.reward_video.RewardVideoAdView;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import ad.internal.RewardVideoApi;
import com.bumptech.glide.Glide;

public final class RewardVideoSetupTask implements Runnable {
    public final RewardVideoAdView adView;

    public RewardVideoSetupTask(RewardVideoAdView adView) {
        this.adView = adView;
    }

    @Override
    public void run() {
        adView.videoExtView.setVisibility(View.VISIBLE);
        LogUtils.logi(null, "视频链接：" + adView.material.getVideo());
        adView.loadingBar.setVisibility(View.VISIBLE);
        adView.prepared = false;
        adView.surfaceView.setVisibility(View.VISIBLE);
        adView.surfaceHolder = adView.surfaceView.getHolder();
        // Keeps the screen on while this surface is displayed.
        adView.surfaceHolder.setKeepScreenOn(true);
        adView.surfaceHolder.addCallback(adView.surfaceCallback);
        Glide.with(adView.logoView).load(adView.material.getIcons()).into(adView.logoView);
        // Title and subtitle are hidden when their text is empty, while the button keeps its
        // existing text in that case.
        if (!TextUtils.isEmpty(adView.material.getLabel())) {
            adView.titleView.setText(adView.material.getLabel());
            adView.titleView.setVisibility(View.VISIBLE);
        } else {
            adView.titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adView.material.getButton())) {
            adView.actionButton.setText(adView.material.getButton());
        }
        if (!TextUtils.isEmpty(adView.material.getDetail())) {
            adView.subTitleView.setText(adView.material.getDetail());
            adView.subTitleView.setVisibility(View.VISIBLE);
        } else {
            adView.subTitleView.setVisibility(View.GONE);
        }
        RewardVideoApi.RewardVideoCallback callback = adView.callback;
        // onShow fires last, once every view is filled. Without a callback nothing is reported.
        if (callback != null) {
            callback.onShow();
        }
    }
}
