/*
 * Spinner of twelve capsule-shaped bars around the centre, each more opaque than the one before. A
 * looping ValueAnimator counts from 30 to 3600 every 10 seconds. Each update rounds the value down
 * to a multiple of 30 and turns the whole drawing by that many degrees, so the spinner jumps in
 * 30° steps and makes ten turns per cycle.
 */
package app.ui.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * 加载中的图
 */
public class LoadingDrawable extends FillDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public Path path;
    public ValueAnimator animator;
    public int rotation = 0;

    public LoadingDrawable() {
        path = new Path();

        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int width = rect.width();
        int height = rect.height();
        // The bar thickness unit is at least 1. Width 200 gives 10, so each bar is a capsule
        // spanning x from 140 to 200 along the horizontal centre line.
        int rdim = Math.max(1, width / 20);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - rdim, height / 2, rdim, Path.Direction.CW);
            path.addRect(width - (5 * rdim), (height / 2) - rdim, width - rdim, (height / 2) + rdim, Path.Direction.CW);
            path.addCircle(width - (5 * rdim), height / 2, rdim, Path.Direction.CW);

            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2, height / 2);
        for (int i = 0; i < 12; i++) {
            // Alpha rises from 85 at i = 0 to 255 at i = 10; i = 11 would give 272 and is capped
            // at 255.
            paint.setAlpha(Math.min(255, ((i + 5) * 255) / 15));
            // Each bar is turned 30° past the previous one, so twelve steps cover a full circle.
            canvas.rotate(30, width / 2, height / 2);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        // The update listener is added only when starting, and stop removes it, so repeated start
        // calls never register it twice.
        if (! animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        rotation = (((Integer) animation.getAnimatedValue() / 30) * 30);
        invalidateSelf();
    }

}
