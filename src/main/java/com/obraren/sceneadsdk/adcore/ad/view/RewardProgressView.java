package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.ads.view.RewardProgressLoopListener;
import app.ads.view.RewardProgressMaskUpdateListener;
import app.ads.view.RewardProgressSecondaryUpdateListener;
import app.ads.view.RewardProgressStateListener;
import app.ads.view.RewardProgressUpdateListener;

/**
 * A reward bar out of 100: the progress slides to each new value, a lighter secondary progress
 * runs ahead of it, and a shine sweeps across in a loop while the reward waits.
 */
public class RewardProgressView extends View {
    public float progress;
    public float secondaryProgress;
    public float maskValue;
    public boolean animating;
    public boolean loopAnimating;
    public ValueAnimator maskAnimator;
    public final Paint paint = new Paint();

    public RewardProgressView(Context context) {
        super(context);
    }

    public ValueAnimator animateProgress(float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, to).setDuration(400);
        animator.addUpdateListener(new RewardProgressUpdateListener(this));
        animator.addListener(new RewardProgressStateListener(this));
        animator.start();
        return animator;
    }

    public ValueAnimator animateSecondaryProgress(float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(secondaryProgress, to).setDuration(400);
        animator.addUpdateListener(new RewardProgressSecondaryUpdateListener(this));
        animator.start();
        return animator;
    }

    public void startShine() {
        maskAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1200);
        maskAnimator.addUpdateListener(new RewardProgressMaskUpdateListener(this));
        maskAnimator.addListener(new RewardProgressLoopListener(this, maskAnimator));
        maskAnimator.start();
    }

    public void stopShine() {
        if (maskAnimator == null) return;
        maskAnimator.removeAllListeners();
        maskAnimator.cancel();
        loopAnimating = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 100f;
        paint.setColor(Color.parseColor("#FFE3A3"));
        canvas.drawRect(0, 0, secondaryProgress * w, getHeight(), paint);
        paint.setColor(Color.parseColor("#FF4C4C"));
        canvas.drawRect(0, 0, progress * w, getHeight(), paint);
        if (loopAnimating) {
            paint.setColor(0x55FFFFFF);
            canvas.drawRect(maskValue * getWidth() - 20, 0, maskValue * getWidth(), getHeight(), paint);
        }
    }
}
