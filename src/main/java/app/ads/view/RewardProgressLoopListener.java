/*
 * Keeps a RewardProgressView's loopAnimating flag in step with the listened animation, and when
 * that animation ends it starts the second animator it was given.
 */
package app.ads.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.view.RewardProgressView;

public class RewardProgressLoopListener extends AnimatorListenerAdapter {

    public final RewardProgressView view;
    public final ValueAnimator animator;

    public RewardProgressLoopListener(RewardProgressView view, ValueAnimator animator) {
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // start() is called before the flag is cleared, so loopAnimating is false when this
        // callback returns.
        animator.start();
        view.loopAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.loopAnimating = true;
    }
}
