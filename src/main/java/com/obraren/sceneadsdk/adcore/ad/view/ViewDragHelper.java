package com.obraren.sceneadsdk.adcore.ad.view;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import app.ads.view.DragHelperAnimationListener;

/** Makes a floating view draggable within its parent: a tap is a click, a drag ends snapped to the nearer side. */
public class ViewDragHelper implements View.OnTouchListener {
    public final View view;
    public ClickListener clickListener;
    public DragStateListener stateListener;
    public DragCallback dragCallback;
    public boolean animating;
    public float downX;
    public float downY;
    public boolean dragging;

    public ViewDragHelper(View view) {
        this.view = view;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        if (animating) return true;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getRawX() - v.getTranslationX();
                downY = e.getRawY() - v.getTranslationY();
                dragging = false;
                if (stateListener != null) stateListener.onViewCaptured(v);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getRawX() - downX;
                float dy = e.getRawY() - downY;
                if (dragging || Math.hypot(dx - v.getTranslationX(), dy - v.getTranslationY()) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    v.setTranslationX(dx);
                    v.setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (clickListener != null) clickListener.onClick(v);
                } else {
                    snapToSide(v);
                    if (dragCallback != null) dragCallback.onDragEnd(v);
                }
                return true;
            default:
                return false;
        }
    }

    /** Slides the view back to the left or right side of its parent, whichever is nearer. */
    public void snapToSide(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) return;
        float center = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
        float target = center < parent.getWidth() / 2f ? -v.getLeft() : parent.getWidth() - v.getRight();
        ValueAnimator animator = ValueAnimator.ofFloat(v.getTranslationX(), target);
        animator.addUpdateListener(a -> v.setTranslationX((float) a.getAnimatedValue()));
        animator.addListener(new DragHelperAnimationListener(this));
        animating = true;
        animator.start();
    }

    /** A tap on the view. */
    public interface ClickListener {
        void onClick(View view);
    }

    public interface DragStateListener {
        void onViewCaptured(View view);
    }

    public interface DragCallback {
        void onDragEnd(View view);
    }
}
