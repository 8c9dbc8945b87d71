/*
 * On each frame, turns the animator's float value into an int between DayRewardIcon.START_VALUE
 * and 0, stores it on the icon, and redraws the icon.
 */
package app.reward.listeners;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.base.views.DayRewardIcon;

public final class DayRewardIconAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DayRewardIcon iconView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        DayRewardIcon icon = iconView;
        // The cast needs an animator that produces Float values, such as one from
        // ValueAnimator.ofFloat. Any other value type throws ClassCastException.
        float floatValue = (Float) animator.getAnimatedValue();
        icon.animatedValue = icon.evaluator.evaluate(floatValue, Integer.valueOf(DayRewardIcon.START_VALUE), Integer.valueOf(0));
        // invalidate schedules a redraw, so the next draw reads the new animatedValue.
        icon.invalidate();
    }

    public DayRewardIconAnimatorListener(DayRewardIcon iconView) {
        this.iconView = iconView;
    }
}
