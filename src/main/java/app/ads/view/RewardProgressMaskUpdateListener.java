/*
 * Copies each animated float into the RewardProgressView's maskValue and invalidates the view, so
 * its next draw uses the new mask; the animator must produce Float values.
 */
package app.ads.view;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.view.RewardProgressView;

public class RewardProgressMaskUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final RewardProgressView view;

    public RewardProgressMaskUpdateListener(RewardProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.maskValue = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
