/*
 * Advances a WebTaskProgressView by the frame-to-frame change in the animated float and refuses
 * steps that would pass targetProgress. It runs the view's completion callback once progress is
 * near 100.
 */
package app.ads.view;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.ad.view.WebTaskProgressView;

public class WebTaskProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final WebTaskProgressView view;

    public WebTaskProgressUpdateListener(WebTaskProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        // Example: lastAnimatedValue 2, an animated value of 3.5 and currentProgress 60 give a
        // newProgress of 61.5.
        float newProgress = fraction - view.lastAnimatedValue + view.currentProgress;
        // 预期进度大于进度最大值，丢掉这个值
        if (!(newProgress > view.targetProgress)) {
            view.currentProgress = newProgress;
            WebTaskProgressView.updateProgress(view, newProgress);
        }
        view.lastAnimatedValue = fraction;
        // The tolerance is 1, so any progress from 99 to 101 counts as complete, and the callback
        // runs on every update that lands there.
        if (Math.abs(view.currentProgress - 100) <= 1 && view.completeCallback != null)
            view.completeCallback.run();
    }
    
}
