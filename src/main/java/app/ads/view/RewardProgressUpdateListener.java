/*
 * Feeds each animated float straight into RewardProgressView.progress and invalidates. The value
 * is absolute, unlike the frame deltas used by the circle and web-task listeners.
 */
package app.ads.view;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.view.RewardProgressView;

public class RewardProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RewardProgressView view;

    public RewardProgressUpdateListener(RewardProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        //平滑更新进度
        view.progress = (float) animation.getAnimatedValue();
        view.invalidate();
    }

}
