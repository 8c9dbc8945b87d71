/*
 * Mirrors an animation's running state into RewardProgressView.animating, true from start to end,
 * and invalidates on both edges so the view redraws with the current flag.
 */
package app.ads.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obraren.sceneadsdk.adcore.ad.view.RewardProgressView;

public class RewardProgressStateListener extends AnimatorListenerAdapter {
    public final RewardProgressView view;

    public RewardProgressStateListener(RewardProgressView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Also reached after a cancel, because Animator calls onAnimationEnd then as well.
            view.animating = false;
            view.invalidate();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            view.animating = true;
            view.invalidate();
        }
}
