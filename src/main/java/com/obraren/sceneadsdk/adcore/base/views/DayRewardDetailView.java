package com.obraren.sceneadsdk.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.reward.listeners.DayRewardDetailAnimatorEndListener;
import app.reward.listeners.DayRewardDetailValueListener;

/** The bubble beside the daily-reward icon: the user's coins and today's award, counting up to their new values together. */
public class DayRewardDetailView extends LinearLayout {
    public final IntEvaluator evaluator = new IntEvaluator();
    public final TextView firstNumberView;
    public final TextView secondNumberView;
    public int firstStartValue, firstEndValue, secondStartValue, secondEndValue;
    public OnEndListener endListener;
    private ValueAnimator runningAnimator;

    public DayRewardDetailView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        addView(firstNumberView = new TextView(context));
        addView(secondNumberView = new TextView(context));
    }

    /** Counts both numbers from their shown values to the given ones; the end listener hears when they arrive. */
    public ValueAnimator countTo(int first, int second) {
        if (runningAnimator != null) {
            runningAnimator.removeAllListeners();
            runningAnimator.removeAllUpdateListeners();
            runningAnimator.cancel();
        }
        firstStartValue = firstEndValue;
        secondStartValue = secondEndValue;
        firstEndValue = first;
        secondEndValue = second;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new DayRewardDetailValueListener(this));
        animator.addListener(new DayRewardDetailAnimatorEndListener(this));
        animator.start();
        runningAnimator = animator;
        return animator;
    }

    public interface OnEndListener {
        void onEnd();
    }
}
