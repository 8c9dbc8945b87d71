package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.ads.view.WebTaskProgressEndListener;
import app.ads.view.WebTaskProgressUpdateListener;

/**
 * The web browse task's bar, filling to 100 as the user browses. Each addProgress raises the
 * target; the bar animates there segment by segment, and completeCallback runs on reaching 100.
 */
public class WebTaskProgressView extends View {
    public float currentProgress;
    public float targetProgress;
    public float lastAnimatedValue;
    public float progress;
    public Runnable completeCallback;
    public ValueAnimator animator;
    public final Paint paint = new Paint();

    public WebTaskProgressView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#FFC400"));
    }

    public void addProgress(float delta) {
        targetProgress = Math.min(100, targetProgress + delta);
        if (animator == null || !animator.isRunning()) startNextAnimation(this);
    }

    public static void startNextAnimation(WebTaskProgressView view) {
        // The update listener drops a step that rounds past the target, which can leave float dust
        // below it (99.999985 of 100): that ends the chain instead of animating the dust forever.
        if (view.targetProgress - view.currentProgress < 0.01f) {
            view.currentProgress = view.targetProgress;
            updateProgress(view, view.targetProgress);
            return;
        }
        view.lastAnimatedValue = 0;
        view.animator = ValueAnimator.ofFloat(0, view.targetProgress - view.currentProgress).setDuration(500);
        view.animator.addUpdateListener(new WebTaskProgressUpdateListener(view));
        view.animator.addListener(new WebTaskProgressEndListener(view));
        view.animator.start();
    }

    public static void updateProgress(WebTaskProgressView view, float progress) {
        view.progress = progress;
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * progress / 100, getHeight(), paint);
    }
}
