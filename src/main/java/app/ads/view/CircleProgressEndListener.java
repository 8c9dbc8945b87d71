/*
 * Chains progress animations for a CircleProgressView. Each time one animation ends short of the
 * target, the next step is started on a later UI pass through the view's static
 * startNextAnimation.
 */
package app.ads.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.obraren.sceneadsdk.adcore.ad.view.CircleProgressView;

public class CircleProgressEndListener extends AnimatorListenerAdapter {

    public final CircleProgressView view;

    public CircleProgressEndListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final CircleProgressView progressView = view;
        // Once currentProgress reaches targetProgress the chain stops and nothing is posted.
        if (progressView.currentProgress < progressView.targetProgress) {
            progressView.post(new Runnable() {
                @Override
                public void run() {
                    CircleProgressView.startNextAnimation(progressView);
                }
            });
        }
    }

    /**
     * Left empty because Animator also delivers onAnimationEnd after a cancel, so the end check
     * alone decides whether to chain.
     */
    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
