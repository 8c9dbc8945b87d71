package com.obraren.sceneadsdk.adcore.base.views;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.reward.listeners.DayRewardIconAnimatorListener;

/** The daily-reward icon: a ring that empties from START_VALUE degrees to none while the next reward counts down. */
public class DayRewardIcon extends View {
    public static final int START_VALUE = 360;
    public final IntEvaluator evaluator = new IntEvaluator();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int animatedValue = START_VALUE;

    public DayRewardIcon(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#FFC400"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public ValueAnimator startCountdown(long millis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(millis);
        animator.addUpdateListener(new DayRewardIconAnimatorListener(this));
        animator.start();
        return animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(3, 3, getWidth() - 3, getHeight() - 3, -90, animatedValue, false, paint);
    }
}
