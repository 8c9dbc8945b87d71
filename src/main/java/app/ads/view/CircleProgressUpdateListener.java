/*
 * Advances a CircleProgressView by the change in the animated float since the previous frame,
 * never past the view's target, and fires its completion callback at 100.
 */
package app.ads.view;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.view.CircleProgressView;

public class CircleProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleProgressView view;

    public CircleProgressUpdateListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        float fraction = (Float) animation.getAnimatedValue();
        // Only the delta is added: with lastAnimatedValue 0.3, a new value of 0.5 and
        // currentProgress 40, newProgress is 40.2.
        float newProgress = fraction - view.lastAnimatedValue + view.currentProgress;
        // 预期进度大于进度最大值，丢掉这个值
        if (!(newProgress > view.targetProgress)) {
            view.currentProgress = newProgress;
            view.setProgress(newProgress);
        }
        // Updated even when the step was dropped, so that delta is lost instead of being carried
        // into the next frame.
        view.lastAnimatedValue = fraction;
        // Runs on every update while progress is at least 100, not just once.
        if (view.currentProgress >= 100 && view.completeCallback != null)
            view.completeCallback.run();
    }
}
