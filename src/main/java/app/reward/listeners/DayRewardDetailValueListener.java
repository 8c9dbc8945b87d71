/*
 * On each animation frame, moves the two number labels of a reward-detail view from their start
 * values toward their end values. Both use the same fraction through the view's evaluator.
 */
package app.reward.listeners;

import android.animation.ValueAnimator;

import com.obraren.sceneadsdk.adcore.base.views.DayRewardDetailView;

public final class DayRewardDetailValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final DayRewardDetailView detailView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        DayRewardDetailView view = detailView;
        // The fraction is read once per frame and shared, so both counters reach their end values
        // on the same frame.
        float animatedFraction = animator.getAnimatedFraction();
        int intValue = view.evaluator.evaluate(animatedFraction, Integer.valueOf(view.firstStartValue), Integer.valueOf(view.firstEndValue));
        // Written as plain decimal digits with no grouping or unit.
        view.firstNumberView.setText(String.valueOf(intValue));
        int intValue1 = view.evaluator.evaluate(animatedFraction, Integer.valueOf(view.secondStartValue), Integer.valueOf(view.secondEndValue));
        view.secondNumberView.setText(String.valueOf(intValue1));
    }

    public DayRewardDetailValueListener(DayRewardDetailView detailView) {
        this.detailView = detailView;
    }
}
