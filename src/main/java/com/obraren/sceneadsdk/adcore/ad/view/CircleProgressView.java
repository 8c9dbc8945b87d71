package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.ads.view.CircleProgressEndListener;
import app.ads.view.CircleProgressUpdateListener;

/**
 * A ring filling to 100. Each addProgress raises the target; the ring animates there segment by
 * segment (a raise during a segment is taken by the next one), and completeCallback runs at 100.
 */
public class CircleProgressView extends View {
    public float currentProgress;
    public float targetProgress;
    public float lastAnimatedValue;
    public float progress;
    public Runnable completeCallback;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressView(Context context) {
        super(context);
        paint.setColor(Color.parseColor("#FF4C4C"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
    }

    public void addProgress(float delta) {
        targetProgress = Math.min(100, targetProgress + delta);
        if (animator == null || !animator.isRunning()) startNextAnimation(this);
    }

    public static void startNextAnimation(CircleProgressView view) {
        // The update listener drops a step that rounds past the target, which can leave float dust
        // below it (99.999985 of 100): that ends the chain instead of animating the dust forever.
        if (view.targetProgress - view.currentProgress < 0.01f) {
            view.currentProgress = view.targetProgress;
            view.setProgress(view.targetProgress);
            if (view.currentProgress >= 100 && view.completeCallback != null) view.completeCallback.run();
            return;
        }
        view.lastAnimatedValue = 0;
        view.animator = ValueAnimator.ofFloat(0, view.targetProgress - view.currentProgress).setDuration(500);
        view.animator.addUpdateListener(new CircleProgressUpdateListener(view));
        view.animator.addListener(new CircleProgressEndListener(view));
        view.animator.start();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(4, 4, getWidth() - 4, getHeight() - 4, -90, progress * 3.6f, false, paint);
    }
}
